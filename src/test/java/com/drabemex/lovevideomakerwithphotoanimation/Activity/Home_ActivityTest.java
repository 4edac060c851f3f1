/*
 * Robolectric tests of the home screen, starting each time from a fresh install: storage
 * permissions denied and the app's main folder deleted. A tap on a feature button must first open
 * only the system request for both storage permissions. The answer is then fed back through
 * onRequestPermissionsResult. When granted, the tests check which screen each button opens and
 * that the bundled audio track and the first theme's effect frames are copied to files. When
 * denied, they check that an explanatory dialog shows and nothing is opened.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabemex.lovevideomakerwithphotoanimation.Model.IntentData;
import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Home_ActivityTest {
    /**
     * Order matters: the requested permissions are compared with this array as an ordered list.
     */
    private static final String[] STORAGE = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();

    /** A phone without the permissions yet, and none of the app's folders. */
    @Before
    public void freshInstall() {
        // Denied in the shadow application, so the activity's permission check fails and it has to
        // ask.
        shadowOf(app).denyPermissions(STORAGE);
        // Removes files a previous test copied, so the copy checks below see only this test's
        // work.
        Constant.deleteDir(Constant.MainFileFolder);
    }

    /**
     * Clicks the view and drains the main looper so posted work runs. It then takes, and removes,
     * the next started intent from the shadow's queue, or null if nothing was started.
     */
    private Intent tap(Home_Activity home, int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    /** The tap opens only the system's request for both storage permissions; the user answers. */
    private void askAndAnswer(Home_Activity home, int button, int answer) {
        // Robolectric records a permission request as a started intent with this action, so the
        // first tap must produce exactly that.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, tap(home, button).getAction());
        // The target screen must not open before the user answers.
        assertNull(shadowOf(home).getNextStartedActivity());
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(request.requestedPermissions));
        // Granted in the shadow before the callback, so any permission check made inside the
        // callback already sees the grant.
        if (answer == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(STORAGE);
        // One result per requested permission, both the same answer.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer, answer});
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A null single skips the IntentData check, for screens that are not given the single/multiple
     * flag.
     */
    private static void assertOpens(Intent intent, Class<?> screen, Boolean single) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        IntentData data = (IntentData) intent.getSerializableExtra("mIntentData");
        if (single != null) assertEquals(single, data.isDataBoln());
    }

    @Test
    public void grantedTapsCopyTheTrackAndEffectAndOpenTheGalleries() throws Exception {
        // setup() drives the activity through create, start and resume, so the slider and ad views
        // are laid out.
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        assertTrue(((ViewGroup) home.findViewById(R.id.imageSlider)).getChildCount() > 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.adSpace).getVisibility());

        askAndAnswer(home, R.id.Img_singleclk, PackageManager.PERMISSION_GRANTED);
        // The granted answer itself opens the single-photo gallery, so its intent is read from the
        // queue rather than from a new tap.
        assertOpens(shadowOf(home).getNextStartedActivity(), Gallary_Activity.class, true);
        // With storage granted, later taps open their screens directly, without a new request.
        assertOpens(tap(home, R.id.Img_multiclk), Gallary_Activity.class, false);
        assertOpens(tap(home, R.id.Img_videoclk), VideoGallary_Activity.class, null);

        // The effect is copied on a background thread: wait for its last frame.
        String effect = Constant.themeList[0];
        // Effect assets are laid out as theme/theme1 and theme/theme2; the last frame of set 2 is
        // used as the sign that copying finished.
        String[] frames = app.getAssets().list(effect + "/" + effect + "2");
        File effectDir = new File(Constant.Overly_Effect_Folder, effect);
        File last = new File(effectDir, effect + "2/" + frames[frames.length - 1]);
        // Polls for up to 200 × 50 ms = 10 s; decodeFile gives null while the file is absent or
        // not yet decodable.
        for (int i = 0; i < 200 && BitmapFactory.decodeFile(last.getPath()) == null; i++) Thread.sleep(50);
        assertNotNull(BitmapFactory.decodeFile(new File(effectDir, Constant.Transition_ThumbNm).getPath()));
        for (String set : new String[]{"1", "2"}) {
            String[] names = new File(effectDir, effect + set).list();
            // File.list gives no guaranteed order, so the copied names are sorted before comparing
            // with the asset listing.
            Arrays.sort(names);
            assertArrayEquals(app.getAssets().list(effect + "/" + effect + set), names);
        }
        try (InputStream track = app.getResources().openRawResource(R.raw._2)) {
            // The copied audio file must match the raw resource byte for byte.
            assertArrayEquals(track.readAllBytes(), Files.readAllBytes(Constant.AppAudioFile.toPath()));
        }

        assertOpens(tap(home, R.id.Img_hmBack), Start_Activity.class, null);
        // Back opens the start screen and also finishes the home screen.
        assertTrue(home.isFinishing());
    }

    @Test
    public void deniedExplainsAndOpensNothing() {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        askAndAnswer(home, R.id.Img_videoclk, PackageManager.PERMISSION_DENIED);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's message view must mention "permission".
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("permission"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
