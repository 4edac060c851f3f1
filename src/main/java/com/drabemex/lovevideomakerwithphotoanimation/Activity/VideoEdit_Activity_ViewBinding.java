/*
 * Wires VideoEdit_Activity's layout for ButterKnife. The constructor finds 21 views and stores
 * them in the activity's fields. It also attaches debounced click listeners to nine views, each of
 * which calls one handler method on the activity. unbind clears the fields, detaches every
 * listener and may be called only once, since it throws if the target is already cleared.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

public class VideoEdit_Activity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is what marks the bindings as
   * cleared.
   */
  private VideoEdit_Activity target;

  /**
   * Each of the nine view fields here holds one clickable view, so that unbind can remove its
   * listener. Most of these views are not stored on the activity itself.
   */
  private View view2131361839;

  private View view2131361884;

  private View view2131361811;

  private View view2131361959;

  private View view2131361954;

  private View view2131361957;

  private View view2131361955;

  private View view2131361841;

  private View view2131361999;

  @UiThread
  public VideoEdit_Activity_ViewBinding(VideoEdit_Activity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoEdit_Activity_ViewBinding(final VideoEdit_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception if the id is missing or the view has another
    // type. The quoted description names the field in that error.
    target.Constnt_VideoImgMn = Utils.findRequiredViewAsType(source, R.id.Constnt_VideoImgMn, "field 'Constnt_VideoImgMn'", ConstraintLayout.class);
    target.RL_VideoRootMn = Utils.findRequiredViewAsType(source, R.id.RL_VideoRootMn, "field 'RL_VideoRootMn'", RelativeLayout.class);
    target.ExoV_video = Utils.findRequiredViewAsType(source, R.id.ExoV_video, "field 'ExoV_video'", SimpleExoPlayerView.class);
    target.ImgV_ovrlayTran = Utils.findRequiredViewAsType(source, R.id.ImgV_ovrlayTran, "field 'ImgV_ovrlayTran'", AppCompatImageView.class);
    // ImgV_PlayPause is both a field and a click target. It is found once as a plain View, cast
    // for the field, and then given the listener, so the lookup is not repeated.
    view = Utils.findRequiredView(source, R.id.ImgV_PlayPause, "field 'ImgV_PlayPause' and method 'Clk_RVS_PlayPause'");
    target.ImgV_PlayPause = Utils.castView(view, R.id.ImgV_PlayPause, "field 'ImgV_PlayPause'", AppCompatImageView.class);
    view2131361839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_RVS_PlayPause();
      }
    });
    // These lookups only fill fields on the activity and attach no listeners.
    target.LLV_bitmapSS = Utils.findRequiredViewAsType(source, R.id.LLV_bitmapSS, "field 'LLV_bitmapSS'", FrameLayout.class);
    target.ImgV_frame = Utils.findRequiredViewAsType(source, R.id.ImgV_frame, "field 'ImgV_frame'", AppCompatImageView.class);
    target.LLV_effect_item = Utils.findRequiredViewAsType(source, R.id.LLV_effect_item, "field 'LLV_effect_item'", LinearLayout.class);
    target.Img_LLV_effect = Utils.findRequiredViewAsType(source, R.id.Img_LLV_effect, "field 'Img_LLV_effect'", AppCompatImageView.class);
    target.TV_LLV_effect = Utils.findRequiredViewAsType(source, R.id.TV_LLV_effect, "field 'TV_LLV_effect'", AppCompatTextView.class);
    target.Img_LLV_AddText = Utils.findRequiredViewAsType(source, R.id.Img_LLV_AddText, "field 'Img_LLV_AddText'", AppCompatImageView.class);
    target.TV_LLV_AddText = Utils.findRequiredViewAsType(source, R.id.TV_LLV_AddText, "field 'TV_LLV_AddText'", AppCompatTextView.class);
    target.LLV_Sticker_item = Utils.findRequiredViewAsType(source, R.id.LLV_Sticker_item, "field 'LLV_Sticker_item'", LinearLayout.class);
    target.Img_LLV_Stickers = Utils.findRequiredViewAsType(source, R.id.Img_LLV_Stickers, "field 'Img_LLV_Stickers'", AppCompatImageView.class);
    target.TV_LLV_Stickers = Utils.findRequiredViewAsType(source, R.id.TV_LLV_Stickers, "field 'TV_LLV_Stickers'", AppCompatTextView.class);
    target.LLV_frame_item = Utils.findRequiredViewAsType(source, R.id.LLV_frame_item, "field 'LLV_frame_item'", LinearLayout.class);
    target.Img_LLV_Frame = Utils.findRequiredViewAsType(source, R.id.Img_LLV_Frame, "field 'Img_LLV_Frame'", AppCompatImageView.class);
    target.TV_LLV_Frame = Utils.findRequiredViewAsType(source, R.id.TV_LLV_Frame, "field 'TV_LLV_Frame'", AppCompatTextView.class);
    target.RVV_effect = Utils.findRequiredViewAsType(source, R.id.RVV_effect, "field 'RVV_effect'", RecyclerView.class);
    target.RVV_frame = Utils.findRequiredViewAsType(source, R.id.RVV_frame, "field 'RVV_frame'", RecyclerView.class);
    target.RVV_Sticker = Utils.findRequiredViewAsType(source, R.id.RVV_Sticker, "field 'RVV_Sticker'", RecyclerView.class);
    // From here on, each view is bound only to a handler method. Its only reference is the
    // matching field here, which unbind uses to detach the listener.
    view = Utils.findRequiredView(source, R.id.Img_VideoBack, "method 'Clk_Img_VideoBack'");
    view2131361884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_Img_VideoBack();
      }
    });
    // Clicks on CrdRedyVideo call Clk_CrdRedyVideo on the activity.
    view = Utils.findRequiredView(source, R.id.CrdRedyVideo, "method 'Clk_CrdRedyVideo'");
    view2131361811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_CrdRedyVideo();
      }
    });
    // Each of the next four tool rows (effect, add text, stickers, frame) gets its own handler in
    // the same way.
    view = Utils.findRequiredView(source, R.id.LLV_effect_Clk, "method 'Clk_LLV_effect_Clk'");
    view2131361959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_LLV_effect_Clk();
      }
    });
    view = Utils.findRequiredView(source, R.id.LLV_AddText_Clk, "method 'Clk_LLV_AddText_Clk'");
    view2131361954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_LLV_AddText_Clk();
      }
    });
    view = Utils.findRequiredView(source, R.id.LLV_Stickers_Clk, "method 'Clk_LLV_Stickers_Clk'");
    view2131361957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_LLV_Stickers_Clk();
      }
    });
    view = Utils.findRequiredView(source, R.id.LLV_Frame_Clk, "method 'Clk_LLV_Frame_Clk'");
    view2131361955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_LLV_Frame_Clk();
      }
    });
    // ImgV_moreEffect calls Clk_ImgV_moreEffect.
    view = Utils.findRequiredView(source, R.id.ImgV_moreEffect, "method 'Clk_ImgV_moreEffect'");
    view2131361841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_ImgV_moreEffect();
      }
    });
    // RVV_PlayPause calls the same Clk_RVS_PlayPause handler as ImgV_PlayPause, so either view
    // toggles playback through one method.
    view = Utils.findRequiredView(source, R.id.RVV_PlayPause, "method 'Clk_RVS_PlayPause'");
    view2131361999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_RVS_PlayPause();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so that the activity's fields
    // can still be reached below.
    VideoEdit_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so that the activity holds no views after unbinding.
    target.Constnt_VideoImgMn = null;
    target.RL_VideoRootMn = null;
    target.ExoV_video = null;
    target.ImgV_ovrlayTran = null;
    target.ImgV_PlayPause = null;
    target.LLV_bitmapSS = null;
    target.ImgV_frame = null;
    target.LLV_effect_item = null;
    target.Img_LLV_effect = null;
    target.TV_LLV_effect = null;
    target.Img_LLV_AddText = null;
    target.TV_LLV_AddText = null;
    target.LLV_Sticker_item = null;
    target.Img_LLV_Stickers = null;
    target.TV_LLV_Stickers = null;
    target.LLV_frame_item = null;
    target.Img_LLV_Frame = null;
    target.TV_LLV_Frame = null;
    target.RVV_effect = null;
    target.RVV_frame = null;
    target.RVV_Sticker = null;

    // Each listener is detached before its reference is dropped. Otherwise the views would keep
    // the anonymous listeners, which capture the activity.
    view2131361839.setOnClickListener(null);
    view2131361839 = null;
    view2131361884.setOnClickListener(null);
    view2131361884 = null;
    view2131361811.setOnClickListener(null);
    view2131361811 = null;
    view2131361959.setOnClickListener(null);
    view2131361959 = null;
    view2131361954.setOnClickListener(null);
    view2131361954 = null;
    view2131361957.setOnClickListener(null);
    view2131361957 = null;
    view2131361955.setOnClickListener(null);
    view2131361955 = null;
    view2131361841.setOnClickListener(null);
    view2131361841 = null;
    view2131361999.setOnClickListener(null);
    view2131361999 = null;
  }
}
