// Stand-in for the Google Mobile Ads service (play-services-ads), which this build does not have:
// an ad service that never fills. Requests fail with ERROR_CODE_NO_FILL, nothing ever shows.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The native ad's container: a plain FrameLayout, so a layout rooted in it inflates. */
public class UnifiedNativeAdView extends FrameLayout {
    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
