/*
 * Connects ImageDrage_Activity's fields and click handlers to views in its layout, and undoes that
 * on unbind. The constructor finds the progress bar, recycler view and card view by id, casts them
 * into the activity's fields, and attaches debounced click listeners that call Clk_swipnxt and
 * Clk_swipeback. The two clicked views are kept in fields so unbind can detach their listeners.
 * unbind may run only once after construction.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabemex.lovevideomakerwithphotoanimation.R;

public class ImageDrage_Activity_ViewBinding implements Unbinder {
  private ImageDrage_Activity target;

  private View view7f0a0016;

  private View view7f0a006f;

  @UiThread
  public ImageDrage_Activity_ViewBinding(ImageDrage_Activity target) {
    // This form searches the whole window decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageDrage_Activity_ViewBinding(final ImageDrage_Activity target, View source) {
    this.target = target;

    View view;
    target.Prog_nxt = Utils.findRequiredViewAsType(source, R.id.Prog_nxt, "field 'Prog_nxt'", ProgressBar.class);
    target.RV_drag = Utils.findRequiredViewAsType(source, R.id.RV_drag, "field 'RV_drag'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.Crd_swipnxt, "field 'Crd_swipnxt' and method 'Clk_swipnxt'");
    target.Crd_swipnxt = Utils.castView(view, R.id.Crd_swipnxt, "field 'Crd_swipnxt'", CardView.class);
    view7f0a0016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_swipnxt();
      }
    });
    // Img_swipeback gets only a click listener and no field in the activity.
    view = Utils.findRequiredView(source, R.id.Img_swipeback, "method 'Clk_swipeback'");
    view7f0a006f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_swipeback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDrage_Activity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Prog_nxt = null;
    target.RV_drag = null;
    target.Crd_swipnxt = null;

    // Removing the listeners drops their reference to target, so the views no longer reach the
    // activity.
    view7f0a0016.setOnClickListener(null);
    view7f0a0016 = null;
    view7f0a006f.setOnClickListener(null);
    view7f0a006f = null;
  }
}
