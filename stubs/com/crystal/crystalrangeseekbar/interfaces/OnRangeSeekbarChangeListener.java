// Stand-in for crystalrangeseekbar's OnRangeSeekbarChangeListener: hears the chosen range.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
