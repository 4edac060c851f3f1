// Stand-in for EpMedia's FFmpegCmd: runs the system's ffmpeg on a background thread with the given
// arguments, reports progress from ffmpeg's -progress output, then onSuccess on exit 0, else
// onFailure.
package Jni;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import VideoHandle.OnEditorListener;

public class FFmpegCmd {

    /** cmds are ffmpeg's arguments without the program name; duration is in microseconds. */
    public static void exec(final String[] cmds, final long duration, final OnEditorListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (runFfmpeg(cmds, duration, listener)) {
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            }
        }, "ffmpeg").start();
    }

    private static boolean runFfmpeg(String[] cmds, long duration, OnEditorListener listener) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-nostats", "-progress", "pipe:1"));
        command.addAll(Arrays.asList(cmds));
        ArrayDeque<String> tail = new ArrayDeque<>();
        try {
            // A missing ffmpeg on the PATH throws here and ends in onFailure, since the command
            // runs as a separate system process; EpMedia's FFmpegCmd instead runs its bundled
            // ffmpeg library in-process through JNI.
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith("out_time_us=") && duration > 0) {
                    try {
                        long doneUs = Long.parseLong(line.substring("out_time_us=".length()));
                        listener.onProgress(Math.max(0f, Math.min(1f, doneUs / (float) duration)));
                    } catch (NumberFormatException notYet) {
                        // "N/A" before the first frame
                    }
                } else if (!line.matches("\\w+=\\S*")) {
                    tail.addLast(line);
                    if (tail.size() > 20) tail.removeFirst();
                }
            }
            if (process.waitFor() == 0) return true;
        } catch (Exception e) {
            tail.addLast(e.toString());
        }
        Log.e("FFmpegCmd", "ffmpeg failed: " + String.join(" ", command) + "\n" + String.join("\n", tail));
        return false;
    }
}
