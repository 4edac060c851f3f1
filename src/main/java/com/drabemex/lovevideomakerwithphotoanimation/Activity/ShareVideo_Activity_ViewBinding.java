/*
 * Connects ShareVideo_Activity to its layout. The constructor stores the player view on the
 * activity and gives the back icon and four share icons debounced listeners that call the matching
 * Clk_ methods. Each clickable view is also kept here, so unbind, which runs at most once, can
 * detach its listener.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

public class ShareVideo_Activity_ViewBinding implements Unbinder {
  private ShareVideo_Activity target;

  private View imgShareBackView;

  private View imgShrWsView;

  private View imgShrFbView;

  private View imgShrInstaView;

  private View imgShrMoreView;

  @UiThread
  public ShareVideo_Activity_ViewBinding(ShareVideo_Activity target) {
    // With the decor view as root, the lookups search the whole activity content, so this must run
    // after setContentView, as ShareVideo_Activity.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareVideo_Activity_ViewBinding(final ShareVideo_Activity target, View source) {
    this.target = target;

    View view;
    // The only field binding; a missing id, or a view that is not a SimpleExoPlayerView, throws
    // here.
    target.ShrExoPlay = Utils.findRequiredViewAsType(source, R.id.ShrExoPlay, "field 'ShrExoPlay'", SimpleExoPlayerView.class);
    // Method-only bindings: each view is held here rather than on the activity, so unbind can
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.Img_shareBack, "method 'Clk_Img_shareBack'");
    imgShareBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_Img_shareBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ImgShr_WS, "method 'Clk_ImgShr_WS'");
    imgShrWsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_ImgShr_WS();
      }
    });
    view = Utils.findRequiredView(source, R.id.ImgShr_fb, "method 'Clk_ImgShr_fb'");
    imgShrFbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_ImgShr_fb();
      }
    });
    view = Utils.findRequiredView(source, R.id.ImgShr_insta, "method 'Clk_ImgShr_insta'");
    imgShrInstaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_ImgShr_insta();
      }
    });
    view = Utils.findRequiredView(source, R.id.ImgShr_more, "method 'Clk_ImgShr_more'");
    imgShrMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_ImgShr_more();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareVideo_Activity target = this.target;
    // Clearing target makes unbind one-shot; a second call throws instead of touching views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ShrExoPlay = null;

    // Removing each listener drops the view's link to the anonymous listener that holds the old
    // target.
    imgShareBackView.setOnClickListener(null);
    imgShareBackView = null;
    imgShrWsView.setOnClickListener(null);
    imgShrWsView = null;
    imgShrFbView.setOnClickListener(null);
    imgShrFbView = null;
    imgShrInstaView.setOnClickListener(null);
    imgShrInstaView = null;
    imgShrMoreView.setOnClickListener(null);
    imgShrMoreView = null;
  }
}
