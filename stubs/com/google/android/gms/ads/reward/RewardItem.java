// Stand-in for the Google Mobile Ads service (play-services-ads), which this build does not have:
// an ad service that never fills. Requests fail with ERROR_CODE_NO_FILL, nothing ever shows.
package com.google.android.gms.ads.reward;

/** What a watched rewarded video grants; never handed out here. */
public interface RewardItem {
}
