/*
 * Robolectric tests for the Method utility class. They check four things. EncryptStr and
 * DecryptStr must agree with a separate JDK AES cipher that uses zero-padded blocks.
 * getReadyBitmap must turn photos of any shape into the output size held in Application.
 * ShowAdMobIntersAds must start and finish activities as its flags ask when no ad loads.
 * OvertlyEffectListLoad must keep only the effect folders of the current format. Tests change
 * static fields of Application and Method, and the @After method puts them back. Photos go in a
 * per-test temporary folder.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import com.drabemex.lovevideomakerwithphotoanimation.Activity.ShareVideo_Activity;
import com.drabemex.lovevideomakerwithphotoanimation.Model.IntentData;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class MethodTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * These are static fields that outlive a test, so without this reset the 720 x 1280 size or
     * EffectNo 2 set below would carry into whichever test runs next.
     */
    @After
    public void restoreFormat() {
        Application.NeWidth = 800;
        Application.NeHeight = 800;
        Application.EffectNo = 1;
        Method.mInterstitial = null;
    }

    /**
     * Builds the server's side independently of the app code: AES/CBC with no padding, and the
     * same bytes serve as both key and IV.
     */
    private static Cipher serverCipher(int mode) throws Exception {
        byte[] key = "Lv7pQ2xWm9Ra4Tz6".getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return cipher;
    }

    /**
     * Masking with 0xff stops a negative byte from formatting as ffffff80 instead of 80.
     */
    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    @Test
    public void encryptAndDecrypt_speakTheServersAesHex() throws Exception {
        String sent = "a1b2c3d4e5f60789-device";    // 23 bytes: one block and a padded one
        String hex = Method.EncryptStr(sent);

        // With NoPadding, the 23 bytes must be zero-filled to 32, which is two 16-byte blocks and
        // so 64 hex characters.
        assertTrue(hex, hex.matches("[0-9a-f]{64}"));
        byte[] plain = serverCipher(Cipher.DECRYPT_MODE).doFinal(Dec_Script.hexToBytes(hex));
        // The plain decrypt returns the text followed by 9 zero bytes, which pins the padding to
        // zeros.
        assertArrayEquals(Arrays.copyOf(sent.getBytes(StandardCharsets.UTF_8), 32), plain);
        assertEquals(sent, Method.DecryptStr(hex));

        String answer = "{\"success\":true,\"uid\":\"17\"}";
        // The answer is 27 bytes and is zero-padded to 32 in the same way, so DecryptStr must drop
        // the trailing zeros to give back the exact JSON.
        byte[] padded = Arrays.copyOf(answer.getBytes(StandardCharsets.UTF_8), 32);
        String fromServer = hex(serverCipher(Cipher.ENCRYPT_MODE).doFinal(padded));
        assertEquals(answer, Method.DecryptStr(fromServer));
    }

    /**
     * JPEG at quality 95 is lossy, which is why assertReady checks red against ranges rather than
     * an exact colour.
     */
    private File photo(String name, int w, int h, Bitmap.CompressFormat format) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.RED);
        File file = new File(tmp.getRoot(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 95, out);
        }
        return file;
    }

    /**
     * Whatever the source's shape, the result must have exactly the output size and still show the
     * photo at its centre.
     */
    private static void assertReady(Bitmap ready) {
        assertEquals(Application.NeWidth, ready.getWidth());
        assertEquals(Application.NeHeight, ready.getHeight());
        int centre = ready.getPixel(ready.getWidth() / 2, ready.getHeight() / 2);
        assertTrue(Integer.toHexString(centre), Color.red(centre) > 200 && Color.green(centre) < 60);
    }

    @Test
    public void getReadyBitmap_givesTheOutputSizeForWideTallAndUriPhotos() throws Exception {
        // A 3:1 PNG and a 1:6 JPEG must both come out as 720 x 1280, not at their own dimensions.
        File wide = photo("wide.png", 600, 200, Bitmap.CompressFormat.PNG);
        File tall = photo("tall.jpg", 150, 900, Bitmap.CompressFormat.JPEG);

        Application.NeWidth = 720;
        Application.NeHeight = 1280;
        assertReady(Method.getReadyBitmap(wide.getAbsolutePath(), false));
        assertReady(Method.getReadyBitmap(tall.getAbsolutePath(), false));

        Application.NeWidth = 800;
        Application.NeHeight = 800;
        assertReady(Method.getReadyBitmap("file://" + tall.getAbsolutePath(), false));
    }

    @Test
    public void showAdMobIntersAds_goesOnWhenNoAdFills_startingAndFinishingOnlyAsAsked() {
        // Idling the main looper lets whatever SendRequest posted there run before the ad call.
        Method.SendRequest(Application.getInstance());
        shadowOf(Looper.getMainLooper()).idle();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IntentData data = new IntentData();
        data.setDataStr("/videos/v.mp4");
        data.setDataBoln(true);
        // With no ad filled, the call goes straight on: the third argument true starts
        // ShareVideo_Activity with data under the extra mIntentData, and the last argument false
        // leaves the caller running.
        Method.ShowAdMobIntersAds(activity, ShareVideo_Activity.class, true, data, false);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareVideo_Activity.class.getName(), started.getComponent().getClassName());
        IntentData handed = (IntentData) started.getSerializableExtra("mIntentData");
        assertEquals("/videos/v.mp4", handed.getDataStr());
        assertTrue(handed.isDataBoln());
        assertFalse(activity.isFinishing());

        // With the opposite flags, nothing is started and the caller finishes.
        Method.ShowAdMobIntersAds(activity, ShareVideo_Activity.class, false, new IntentData(), true);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void overtlyEffectListLoad_listsTheEffectFoldersOfTheFormat() throws Exception {
        // Each effect folder must hold a subfolder named after the effect plus a number, and
        // EffectNo picks which number has to exist.
        File root = tmp.newFolder("overlay");
        for (String effect : new String[]{"zeta", "alpha"}) {
            assertTrue(new File(root, effect + "/" + effect + "1").mkdirs());
            assertTrue(new File(root, effect + "/" + effect + "2").mkdirs());
        }
        assertTrue(new File(root, "beta/beta1").mkdirs());          // no portrait frames
        assertTrue(new File(root, "__MACOSX").mkdirs());            // not an effect
        assertTrue(new File(root, "gamma.zip").createNewFile());    // a download not yet unpacked

        // With format 2, only alpha and zeta qualify, and they come back as absolute paths in name
        // order even though zeta was created first.
        Application.EffectNo = 2;
        assertEquals(Arrays.asList(new File(root, "alpha").getAbsolutePath(), new File(root, "zeta").getAbsolutePath()),
                Method.OvertlyEffectListLoad(root.listFiles()));
    }
}
