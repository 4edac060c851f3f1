package VideoHandle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import Jni.VideoUitls;

/** The hand-off to the system's ffmpeg, with the app's own command shapes. */
@RunWith(RobolectricTestRunner.class)
public class EpEditorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Records the callbacks of one run. */
    static class Result implements OnEditorListener {
        final CountDownLatch done = new CountDownLatch(1);
        volatile Boolean success;
        volatile float lastProgress = -1;
        volatile boolean offMainThread = true;

        private void check() {
            offMainThread &= Thread.currentThread() != Looper.getMainLooper().getThread();
        }

        @Override public void onSuccess() { check(); success = true; done.countDown(); }
        @Override public void onFailure() { check(); success = false; done.countDown(); }
        @Override public void onProgress(float progress) { check(); lastProgress = progress; }

        Result await() throws InterruptedException {
            assertTrue("no callback", done.await(120, TimeUnit.SECONDS));
            assertTrue(offMainThread);
            return this;
        }
    }

    private String make(String name, String... args) throws Exception {
        File out = new File(tmp.getRoot(), name);
        String[] cmd = new String[args.length + 5];
        cmd[0] = "ffmpeg"; cmd[1] = "-v"; cmd[2] = "error"; cmd[3] = "-y";
        System.arraycopy(args, 0, cmd, 4, args.length);
        cmd[cmd.length - 1] = out.getPath();
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
        return out.getPath();
    }

    @Test
    public void exportCommandSucceedsWithProgressAndClipCutsTheTrack() throws Exception {
        String still = make("still.png", "-f", "lavfi", "-i", "color=red:s=64x64", "-frames:v", "1");
        make("fx_%03d.png", "-f", "lavfi", "-i", "testsrc=s=64x64:r=9:d=1");
        String track = make("track.mp3", "-f", "lavfi", "-i", "sine=d=3");
        File video = new File(tmp.getRoot(), "video.mp4");
        // SingleImage_Activity's export, at 2 seconds instead of 30.
        String cmd = "-y -i " + still + " -r 9 -loop 1 -i " + tmp.getRoot() + "/fx_%03d.png -filter_complex "
                + "amovie=" + track + ":loop=0,asetpts=N/SR/TB[a];"
                + "[0]scale=64:64,setsar=1[0_scalled];[1]scale=64:64,setsar=1[1_scalled];"
                + "[0_scalled][1_scalled]overlay=0:0 "
                + "-strict experimental -map 0:v -map [a] -c:v copy -c:a aac -c:v libx264 -t 2 -pix_fmt yuv420p "
                + video.getPath();
        Result export = new Result();
        EpEditor.execCmd(cmd, 2000000, export);
        assertTrue(export.await().success);
        assertTrue("progress " + export.lastProgress, export.lastProgress > 0.5f && export.lastProgress <= 1f);
        assertEquals(2.0, VideoUitls.getDuration(video.getPath()) / 1e6, 0.3);

        // OnlineMusic_Activity's cut: one second from second 1.
        File cut = new File(tmp.getRoot(), "cut.mp3");
        Result clip = new Result();
        EpEditor.exec(new EpVideo(track).clip(1, 1), new EpEditor.OutputOption(cut.getPath()), clip);
        assertTrue(clip.await().success);
        assertEquals(1.0, VideoUitls.getDuration(cut.getPath()) / 1e6, 0.2);
    }

    @Test
    public void failingCommandReportsFailure() throws Exception {
        Result result = new Result();
        EpEditor.execCmd("-y -i " + tmp.getRoot() + "/missing.mp4 " + tmp.getRoot() + "/out.mp4", 1000000, result);
        assertFalse(result.await().success);
        assertEquals(0, VideoUitls.getDuration(tmp.getRoot() + "/missing.mp4"));
    }
}
