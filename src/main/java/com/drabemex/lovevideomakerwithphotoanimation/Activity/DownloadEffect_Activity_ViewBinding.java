/*
 * Connects DownloadEffect_Activity's three bound views and back-button click when constructed, and
 * clears them in unbind.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabemex.lovevideomakerwithphotoanimation.R;

public class DownloadEffect_Activity_ViewBinding implements Unbinder {
  private DownloadEffect_Activity target;

  private View imgDownloadBackView;

  @UiThread
  public DownloadEffect_Activity_ViewBinding(DownloadEffect_Activity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadEffect_Activity_ViewBinding(DownloadEffect_Activity target, View source) {
    this.target = target;

    // Each findRequired call throws if the id is missing or has another type, so a layout change
    // surfaces at bind time.
    target.RV_moreffect = Utils.findRequiredViewAsType(source, R.id.RV_moreffect, "field 'RV_moreffect'", RecyclerView.class);
    target.TV_NoEffect = Utils.findRequiredViewAsType(source, R.id.TV_NoEffect, "field 'TV_NoEffect'", AppCompatTextView.class);
    target.Progress_Effect = Utils.findRequiredViewAsType(source, R.id.Progress_Effect, "field 'Progress_Effect'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.Img_DownloadBack, "method 'Clk_Img_DownloadBack'");
    imgDownloadBackView = view;
    // The debouncing listener drops rapid repeat clicks before calling the activity's back
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_Img_DownloadBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadEffect_Activity target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RV_moreffect = null;
    target.TV_NoEffect = null;
    target.Progress_Effect = null;

    // The listener is removed so the view no longer references this binding or the activity.
    imgDownloadBackView.setOnClickListener(null);
    imgDownloadBackView = null;
  }
}
