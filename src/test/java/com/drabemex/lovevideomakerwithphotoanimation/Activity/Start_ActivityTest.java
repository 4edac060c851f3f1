/*
 * A Robolectric test checks that each of the two start-screen buttons opens its screen and
 * finishes the start screen. assertOpens builds a fresh Start_Activity for every button, because
 * each click finishes the screen it was made on.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drabemex.lovevideomakerwithphotoanimation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start_ActivityTest {

    private void assertOpens(int button, Class<?> screen) {
        Start_Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
        start.findViewById(button).performClick();
        // ButterKnife's debounce re-enables clicks from a posted task.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent, and each call runs on its own new activity.
        assertEquals(screen.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // The start screen must finish so it does not stay behind the screen it opened.
        assertTrue(start.isFinishing());
    }

    @Test
    public void startOpensHomeAndMyCreationOpensTheSavedVideos() {
        assertOpens(R.id.Btn_Start, Home_Activity.class);
        assertOpens(R.id.Btn_MyCreation, VideoCreation_Activity.class);
    }
}
