package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabemex.lovevideomakerwithphotoanimation.Model.IntentData;
import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Method;

/**
 * The screen after the splash, and where Home_Activity's back returns: Start opens the home
 * screen, My Creation the saved videos. Both finish this screen, as the screens they open come
 * back here (or to Home_Activity) by opening a new one.
 */
public class Start_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);
        ButterKnife.bind(this);
        Method.SetBannerAds(this);
    }

    @OnClick(R.id.Btn_Start)
    public void clk_Start() {
        Method.ShowAdMobIntersAds(Start_Activity.this, Home_Activity.class, true, new IntentData(), true);
    }

    @OnClick(R.id.Btn_MyCreation)
    public void clk_MyCreation() {
        Method.ShowAdMobIntersAds(Start_Activity.this, VideoCreation_Activity.class, true, new IntentData(), true);
    }
}
