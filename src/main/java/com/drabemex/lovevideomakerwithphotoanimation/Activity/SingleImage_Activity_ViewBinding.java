/*
 * Binds the views of SingleImage_Activity's layout to its fields and routes eleven clickable views
 * to the activity's click handler methods, then undoes all of it in unbind. The constructor looks
 * up every id under one root view and fails at once if an id is missing or has the wrong class. It
 * keeps each clickable view in a private field so that unbind can detach its listener later. The
 * binding can only be built after the activity's content view is set, and unbind may run only
 * once; the stored target reference marks which state it is in.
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

public class SingleImage_Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null in unbind, which is how a second unbind
   * call is detected.
   */
  private SingleImage_Activity target;

  /**
   * Clickable views are kept here only so unbind can clear their listeners. Each listener captures
   * target, so a listener left attached would keep the activity reachable from its view.
   */
  private View imgSPlayPauseView;

  private View imgSingleBackView;

  private View crdReadySingleView;

  private View rvsPlayPauseView;

  private View llsEffectClkView;

  private View llsAddMusicClkView;

  private View llsFrameClkView;

  private View llsMoreClkView;

  private View imgSMoreEffectView;

  private View llsMoreSubTextView;

  private View llsMoreSubStickersView;

  /**
   * Uses the window's decor view as the search root, so any id in the whole window hierarchy can
   * be found. setContentView must already have run, or every lookup throws.
   */
  @UiThread
  public SingleImage_Activity_ViewBinding(SingleImage_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. The description strings passed to each lookup go into the
   * exception message when an id is absent or a view has an unexpected class, so a layout change
   * names the field that broke.
   */
  @UiThread
  public SingleImage_Activity_ViewBinding(final SingleImage_Activity target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view: the view is looked up once, stored, and
    // then given its listener.
    View view;
    // Plain field bindings. findRequiredViewAsType finds the id under source and casts it to the
    // given class, and it throws instead of returning null.
    target.ImgS_usrpic = Utils.findRequiredViewAsType(source, R.id.ImgS_usrpic, "field 'ImgS_usrpic'", AppCompatImageView.class);
    target.Constnt_singleImgMn = Utils.findRequiredViewAsType(source, R.id.Constnt_singleImgMn, "field 'Constnt_singleImgMn'", ConstraintLayout.class);
    target.RL_singleRootMn = Utils.findRequiredViewAsType(source, R.id.RL_singleRootMn, "field 'RL_singleRootMn'", RelativeLayout.class);
    target.LLS_bitmapSS = Utils.findRequiredViewAsType(source, R.id.LLS_bitmapSS, "field 'LLS_bitmapSS'", FrameLayout.class);
    target.ImgS_frame = Utils.findRequiredViewAsType(source, R.id.ImgS_frame, "field 'ImgS_frame'", AppCompatImageView.class);
    target.ImgS_ovrlayTran = Utils.findRequiredViewAsType(source, R.id.ImgS_ovrlayTran, "field 'ImgS_ovrlayTran'", AppCompatImageView.class);
    target.Img_LLS_effect = Utils.findRequiredViewAsType(source, R.id.Img_LLS_effect, "field 'Img_LLS_effect'", AppCompatImageView.class);
    target.TV_LLS_effect = Utils.findRequiredViewAsType(source, R.id.TV_LLS_effect, "field 'TV_LLS_effect'", AppCompatTextView.class);
    target.Img_LLS_AddMusic = Utils.findRequiredViewAsType(source, R.id.Img_LLS_AddMusic, "field 'Img_LLS_AddMusic'", AppCompatImageView.class);
    target.TV_LLS_AddMusic = Utils.findRequiredViewAsType(source, R.id.TV_LLS_AddMusic, "field 'TV_LLS_AddMusic'", AppCompatTextView.class);
    target.Img_LLS_Frame = Utils.findRequiredViewAsType(source, R.id.Img_LLS_Frame, "field 'Img_LLS_Frame'", AppCompatImageView.class);
    target.TV_LLS_Frame = Utils.findRequiredViewAsType(source, R.id.TV_LLS_Frame, "field 'TV_LLS_Frame'", AppCompatTextView.class);
    target.Img_LLS_More = Utils.findRequiredViewAsType(source, R.id.Img_LLS_More, "field 'Img_LLS_More'", AppCompatImageView.class);
    target.TV_LLS_More = Utils.findRequiredViewAsType(source, R.id.TV_LLS_More, "field 'TV_LLS_More'", AppCompatTextView.class);
    // ImgS_PlayPause is both a field and a click target. It is found once untyped, cast for the
    // field, and that same view instance gets the listener, so its description names both uses.
    view = Utils.findRequiredView(source, R.id.ImgS_PlayPause, "field 'ImgS_PlayPause' and method 'Clk_RVS_PlayPause'");
    target.ImgS_PlayPause = Utils.castView(view, R.id.ImgS_PlayPause, "field 'ImgS_PlayPause'", AppCompatImageView.class);
    imgSPlayPauseView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-arms, so a fast
    // double tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Clk_RVS_PlayPause();
      }
    });
    target.LLS_effect_item = Utils.findRequiredViewAsType(source, R.id.LLS_effect_item, "field 'LLS_effect_item'", LinearLayout.class);
    target.LLS_frame_item = Utils.findRequiredViewAsType(source, R.id.LLS_frame_item, "field 'LLS_frame_item'", LinearLayout.class);
    target.LLS_more_item = Utils.findRequiredViewAsType(source, R.id.LLS_more_item, "field 'LLS_more_item'", LinearLayout.class);
    target.RVS_effect = Utils.findRequiredViewAsType(source, R.id.RVS_effect, "field 'RVS_effect'", RecyclerView.class);
    target.RVS_frame = Utils.findRequiredViewAsType(source, R.id.RVS_frame, "field 'RVS_frame'", RecyclerView.class);
    target.RVS_Sticker = Utils.findRequiredViewAsType(source, R.id.RVS_Sticker, "field 'RVS_Sticker'", RecyclerView.class);
    target.Img_LLS_MoreSub_Text = Utils.findRequiredViewAsType(source, R.id.Img_LLS_MoreSub_Text, "field 'Img_LLS_MoreSub_Text'", AppCompatImageView.class);
    target.TV_LLS_MoreSub_Text = Utils.findRequiredViewAsType(source, R.id.TV_LLS_MoreSub_Text, "field 'TV_LLS_MoreSub_Text'", AppCompatTextView.class);
    target.Img_LLS_MoreSub_Stickers = Utils.findRequiredViewAsType(source, R.id.Img_LLS_MoreSub_Stickers, "field 'Img_LLS_MoreSub_Stickers'", AppCompatImageView.class);
    target.TV_LLS_MoreSub_Stickers = Utils.findRequiredViewAsType(source, R.id.TV_LLS_MoreSub_Stickers, "field 'TV_LLS_MoreSub_Stickers'", AppCompatTextView.class);
    // From here on, views are bound only for clicks and are not stored on the activity; only this
    // binding holds them.
    view = Utils.findRequiredView(source, R.id.Img_SingleBack, "method 'Clk_SingleBack'");
    imgSingleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Clk_SingleBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.CrdRedySingle, "method 'Clk_RedySingle'");
    crdReadySingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Clk_RedySingle();
      }
    });
    // RVS_PlayPause routes to the same Clk_RVS_PlayPause handler as ImgS_PlayPause, so either view
    // toggles through one method.
    view = Utils.findRequiredView(source, R.id.RVS_PlayPause, "method 'Clk_RVS_PlayPause'");
    rvsPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Clk_RVS_PlayPause();
      }
    });
    view = Utils.findRequiredView(source, R.id.LLS_effect_Clk, "method 'Clk_LLS_effect_Clk'");
    llsEffectClkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Clk_LLS_effect_Clk();
      }
    });
    view = Utils.findRequiredView(source, R.id.LLS_AddMusic_Clk, "method 'Clk_LLS_AddMusic_Clk'");
    llsAddMusicClkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Clk_LLS_AddMusic_Clk();
      }
    });
    view = Utils.findRequiredView(source, R.id.LLS_Frame_Clk, "method 'Clk_LLS_Frame_Clk'");
    llsFrameClkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Clk_LLS_Frame_Clk();
      }
    });
    view = Utils.findRequiredView(source, R.id.LLS_More_Clk, "method 'Clk_LLS_More_Clk'");
    llsMoreClkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Clk_LLS_More_Clk();
      }
    });
    view = Utils.findRequiredView(source, R.id.ImgS_moreEffect, "method 'Clk_ImgS_moreEffect'");
    imgSMoreEffectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Clk_ImgS_moreEffect();
      }
    });
    view = Utils.findRequiredView(source, R.id.LLS_MoreSub_Text, "method 'Clk_LLS_MoreSub_Text'");
    llsMoreSubTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Clk_LLS_MoreSub_Text();
      }
    });
    view = Utils.findRequiredView(source, R.id.LLS_MoreSub_Stickers, "method 'Clk_LLS_MoreSub_Stickers'");
    llsMoreSubStickersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Clk_LLS_MoreSub_Stickers();
      }
    });
  }

  /**
   * Copies target into a local and nulls the field before clearing anything, so a repeated call
   * throws IllegalStateException instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    SingleImage_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity stops referencing its views. Touching these fields
    // after unbinding gives a NullPointerException.
    target.ImgS_usrpic = null;
    target.Constnt_singleImgMn = null;
    target.RL_singleRootMn = null;
    target.LLS_bitmapSS = null;
    target.ImgS_frame = null;
    target.ImgS_ovrlayTran = null;
    target.Img_LLS_effect = null;
    target.TV_LLS_effect = null;
    target.Img_LLS_AddMusic = null;
    target.TV_LLS_AddMusic = null;
    target.Img_LLS_Frame = null;
    target.TV_LLS_Frame = null;
    target.Img_LLS_More = null;
    target.TV_LLS_More = null;
    target.ImgS_PlayPause = null;
    target.LLS_effect_item = null;
    target.LLS_frame_item = null;
    target.LLS_more_item = null;
    target.RVS_effect = null;
    target.RVS_frame = null;
    target.RVS_Sticker = null;
    target.Img_LLS_MoreSub_Text = null;
    target.TV_LLS_MoreSub_Text = null;
    target.Img_LLS_MoreSub_Stickers = null;
    target.TV_LLS_MoreSub_Stickers = null;

    // Each listener is detached before its view reference is dropped, because the anonymous
    // listeners hold target and would otherwise keep the activity alive through the view.
    imgSPlayPauseView.setOnClickListener(null);
    imgSPlayPauseView = null;
    imgSingleBackView.setOnClickListener(null);
    imgSingleBackView = null;
    crdReadySingleView.setOnClickListener(null);
    crdReadySingleView = null;
    rvsPlayPauseView.setOnClickListener(null);
    rvsPlayPauseView = null;
    llsEffectClkView.setOnClickListener(null);
    llsEffectClkView = null;
    llsAddMusicClkView.setOnClickListener(null);
    llsAddMusicClkView = null;
    llsFrameClkView.setOnClickListener(null);
    llsFrameClkView = null;
    llsMoreClkView.setOnClickListener(null);
    llsMoreClkView = null;
    imgSMoreEffectView.setOnClickListener(null);
    imgSMoreEffectView = null;
    llsMoreSubTextView.setOnClickListener(null);
    llsMoreSubTextView = null;
    llsMoreSubStickersView.setOnClickListener(null);
    llsMoreSubStickersView = null;
  }
}
