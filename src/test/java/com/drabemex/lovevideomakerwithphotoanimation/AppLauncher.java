// Starts the app (README: mvn -B test -Dtest=AppLauncher): the stand-in server up, Splash_Activity
// launched in Robolectric and run until it opens Start_Activity, a picture of each screen it showed
// saved under target/screens/. Left out of the test run (pom.xml); -Dtest picks it.
package com.drabemex.lovevideomakerwithphotoanimation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.drabemex.lovevideomakerwithphotoanimation.Activity.Splash_Activity;
import com.drabemex.lovevideomakerwithphotoanimation.Activity.Splash_ActivityTest;
import com.drabemex.lovevideomakerwithphotoanimation.Activity.Start_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    /**
     * Falls back to the working directory when no basedir system property is set.
     */
    private static final File SCREENS = new File(System.getProperty("basedir", "."), "target/screens");

    @Test
    public void launch() throws Exception {
        // The server is started first so its URL, read from the system property TestServer.URL
        // names, can be printed.
        TestServer.start();
        System.out.println("App server stand-in: " + System.getProperty(TestServer.URL));
        Splash_Activity splash = Splash_ActivityTest.launch("flag", "NORMAL");
        save(splash, "1-splash");
        // A one-element array lets the lambda below store the intent it finds, as a plain local it
        // captures would have to stay effectively final.
        Intent[] next = new Intent[1];
        // Repeats the check until the splash screen has started its next activity.
        TestServer.until(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(Start_Activity.class.getName(), next[0].getComponent().getClassName());
        save(Robolectric.buildActivity(Start_Activity.class, next[0]).setup().get(), "2-start");
        System.out.println("Start_Activity shows; pictures in " + SCREENS);
    }

    /**
     * Draws the window's decor view into an ARGB bitmap of its laid-out size and writes it as a
     * PNG named after the screen; the view must already be laid out, as createBitmap rejects a
     * zero width or height.
     */
    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // Creates the folder on the first save; on later saves it already exists and nothing
        // changes.
        SCREENS.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(SCREENS, name + ".png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
