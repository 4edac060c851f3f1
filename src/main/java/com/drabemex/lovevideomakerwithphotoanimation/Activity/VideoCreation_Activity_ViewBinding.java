/*
 * Wires VideoCreation_Activity's views for ButterKnife. The constructor looks up RV_Mycreation and
 * TV_NoVideo and routes clicks on the back image to Clk_Img_Mycreaback through a debouncing
 * listener. unbind reverses all of this and may run only once.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabemex.lovevideomakerwithphotoanimation.R;

public class VideoCreation_Activity_ViewBinding implements Unbinder {
  private VideoCreation_Activity target;

  /**
   * Keeps the back image so that unbind can detach its listener.
   */
  private View view2131361874;

  @UiThread
  public VideoCreation_Activity_ViewBinding(VideoCreation_Activity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCreation_Activity_ViewBinding(final VideoCreation_Activity target, View source) {
    this.target = target;

    View view;
    target.RV_Mycreation = Utils.findRequiredViewAsType(source, R.id.RV_Mycreation, "field 'RV_Mycreation'", RecyclerView.class);
    target.TV_NoVideo = Utils.findRequiredViewAsType(source, R.id.TV_NoVideo, "field 'TV_NoVideo'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.Img_Mycreaback, "method 'Clk_Img_Mycreaback'");
    view2131361874 = view;
    // A debouncing listener filters out rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_Img_Mycreaback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCreation_Activity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RV_Mycreation = null;
    target.TV_NoVideo = null;

    view2131361874.setOnClickListener(null);
    view2131361874 = null;
  }
}
