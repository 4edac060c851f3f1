// Stand-in for EpMedia's EpEditor: runs ffmpeg command lines through Jni.FFmpegCmd, which hands
// them to the system's ffmpeg.
package VideoHandle;

import java.util.ArrayList;
import java.util.List;

import Jni.FFmpegCmd;
import Jni.VideoUitls;

public class EpEditor {

    /**
     * Runs cmd, ffmpeg's arguments without the program name, split on spaces. duration is the
     * output's length in microseconds, against which progress is reported.
     */
    public static void execCmd(String cmd, long duration, OnEditorListener listener) {
        List<String> args = new ArrayList<>();
        for (String arg : cmd.split(" ")) {
            if (!arg.isEmpty()) args.add(arg);
        }
        FFmpegCmd.exec(args.toArray(new String[0]), duration, listener);
    }

    /** Writes the video's clip (or the whole file) to the option's output path. */
    public static void exec(EpVideo video, OutputOption option, OnEditorListener listener) {
        List<String> args = new ArrayList<>();
        args.add("-y");
        long duration;
        if (video.clipDuration >= 0) {
            args.add("-ss");
            args.add(String.valueOf(video.clipStart));
            args.add("-t");
            args.add(String.valueOf(video.clipDuration));
            duration = (long) (video.clipDuration * 1000000L);
        } else {
            duration = VideoUitls.getDuration(video.path);
        }
        args.add("-i");
        args.add(video.path);
        args.add(option.outPath);
        FFmpegCmd.exec(args.toArray(new String[0]), duration, listener);
    }

    public static class OutputOption {
        final String outPath;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }
}
