package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import static com.drabemex.lovevideomakerwithphotoanimation.Activity.Splash_ActivityTest.launchApp;
import static com.drabemex.lovevideomakerwithphotoanimation.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Application;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Constant;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloadEffect_ActivityTest {

    @Test
    public void downloadsAndUnzipsAServerEffectNotOnTheDevice() throws Exception {
        launchApp();
        File bubbles = new File(Constant.Overly_Effect_Folder, "bubbles");
        Constant.deleteDir(bubbles);
        new File(Constant.Overly_Effect_Folder, "sparkle/sparkle1").mkdirs();
        Application.isDownloadEffect = false;

        DownloadEffect_Activity screen = Robolectric.buildActivity(DownloadEffect_Activity.class).setup().get();
        until(() -> screen.RV_moreffect.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, screen.effects.size());
        assertTrue(screen.effects.get(0).getEffectZip().endsWith("/effects/bubbles.zip"));

        screen.RV_moreffect.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.BTN_EffectDown).performClick();
        screen.premiumDialog.findViewById(R.id.BTN_PrimiumWatch).performClick();
        until(screen::isFinishing);
        assertTrue(new File(bubbles, Constant.Transition_ThumbNm).isFile());
        assertTrue(new File(bubbles, "bubbles1/bubbles_000.png").isFile());
        assertTrue(new File(bubbles, "bubbles2/bubbles_003.png").isFile());
        assertFalse(new File(Constant.Overly_Effect_Folder, "bubbles.zip").exists());
        assertTrue(Application.isDownloadEffect);
        assertTrue(Method.OvertlyEffectListLoad(Constant.Overly_Effect_Folder.listFiles()).contains(bubbles.getPath()));
    }
}
