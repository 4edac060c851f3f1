// Stand-in for autoimageslider's SliderAnimations: the one value the app picks.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
