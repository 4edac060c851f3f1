// Stand-in for the Google Mobile Ads service (play-services-ads), which this build does not have:
// an ad service that never fills. Requests fail with ERROR_CODE_NO_FILL, nothing ever shows.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
