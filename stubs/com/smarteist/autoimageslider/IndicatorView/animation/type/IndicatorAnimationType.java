// Stand-in for autoimageslider's IndicatorAnimationType: the one value the app picks.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM
}
