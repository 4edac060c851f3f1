/*
 * Wires VideoGallary_Activity's annotated fields and click handlers to the views in its layout, as
 * ButterKnife.bind in onCreate expects. The constructor finds each view by id and fails if one is
 * missing. Clicks on round_gf and Img_gallryback go through DebouncingOnClickListener to
 * clk_round_gf and clk_gallryback. unbind undoes all of this and may run only once.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabemex.lovevideomakerwithphotoanimation.R;

public class VideoGallary_Activity_ViewBinding implements Unbinder {
  private VideoGallary_Activity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View gallryBackView;

  private View roundGfView;

  @UiThread
  public VideoGallary_Activity_ViewBinding(VideoGallary_Activity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoGallary_Activity_ViewBinding(final VideoGallary_Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the expected type.
    target.TV_gallryTitle = Utils.findRequiredViewAsType(source, R.id.TV_gallryTitle, "field 'TV_gallryTitle'", AppCompatTextView.class);
    target.RV_ImgFolder = Utils.findRequiredViewAsType(source, R.id.RV_ImgFolder, "field 'RV_ImgFolder'", RecyclerView.class);
    target.RV_Images = Utils.findRequiredViewAsType(source, R.id.RV_Images, "field 'RV_Images'", RecyclerView.class);
    target.TV_Nodata = Utils.findRequiredViewAsType(source, R.id.TV_Nodata, "field 'TV_Nodata'", AppCompatTextView.class);
    target.LL_Buttom = Utils.findRequiredViewAsType(source, R.id.LL_Buttom, "field 'LL_Buttom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.round_gf, "method 'clk_round_gf'");
    roundGfView = view;
    // The debouncing listener drops clicks that come too quickly after an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clk_round_gf();
      }
    });
    view = Utils.findRequiredView(source, R.id.Img_gallryback, "method 'clk_gallryback'");
    gallryBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clk_gallryback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoGallary_Activity target = this.target;
    // A second unbind throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TV_gallryTitle = null;
    target.RV_ImgFolder = null;
    target.RV_Images = null;
    target.TV_Nodata = null;
    target.LL_Buttom = null;

    roundGfView.setOnClickListener(null);
    roundGfView = null;
    gallryBackView.setOnClickListener(null);
    gallryBackView = null;
  }
}
