// Stand-in for EpMedia's VideoUitls: a media file's duration in microseconds, read with the
// system's ffprobe (0 when it cannot be read).
package Jni;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class VideoUitls {

    public static long getDuration(String path) {
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                    "format=duration", "-of", "default=noprint_wrappers=1:nokey=1", path).start();
            String seconds = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            process.waitFor();
            return seconds == null ? 0 : (long) (Double.parseDouble(seconds.trim()) * 1000000);
        } catch (Exception e) {
            return 0;
        }
    }
}
