/*
 * Connects the views of MultiImage_Activity's layout to the activity's fields and sends clicks on
 * thirteen views to its handler methods through ButterKnife. The constructor resolves each
 * resource id under a root view. It writes typed views into thirty-three activity fields and keeps
 * a private reference to every view that receives a debounced click listener. unbind undoes both
 * parts in one pass, nulling the activity fields and then detaching and forgetting each listener
 * view. Because the target reference is cleared at the start of unbind, a second call throws
 * instead of repeating the work.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabemex.lovevideomakerwithphotoanimation.R;

/**
 * Implements Unbinder so the activity can release everything this constructor attached through a
 * single call, without knowing which views were bound.
 */
public class MultiImage_Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind reads it into a local and then nulls it,
   * which is what makes repeat calls detectable.
   */
  private MultiImage_Activity target;

  /**
   * Each of these fields pairs with exactly one setOnClickListener call in the constructor and one
   * removal in unbind; adding a clickable view means adding a field here and both calls.
   */
  private View playPauseView;

  private View moreEffectView;

  private View multiBackView;

  private View readyMultiView;

  private View effectClickView;

  private View add3DClickView;

  private View addMusicClickView;

  private View frameClickView;

  private View moreClickView;

  /**
   * Also assigned to target.LLM_Prossess, but unbind nulls that activity field, so this private
   * copy is what remains to remove the listener.
   */
  private View prossessView;

  private View moreSubTextView;

  private View moreSubStickersView;

  private View rvmPlayPauseView;

  /**
   * Convenience entry that searches the whole window; it only works after setContentView,
   * otherwise the required lookups throw IllegalStateException.
   */
  @UiThread
  public MultiImage_Activity_ViewBinding(MultiImage_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final so the anonymous listeners below can capture it and call its handler
   * methods on click.
   */
  @UiThread
  public MultiImage_Activity_ViewBinding(final MultiImage_Activity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call checks both that the id exists under source and that the
    // view is of the requested class, failing with the quoted description otherwise.
    target.LLM_effect_item = Utils.findRequiredViewAsType(source, R.id.LLM_effect_item, "field 'LLM_effect_item'", LinearLayout.class);
    target.Img_LLM_effect = Utils.findRequiredViewAsType(source, R.id.Img_LLM_effect, "field 'Img_LLM_effect'", AppCompatImageView.class);
    target.TV_LLM_effect = Utils.findRequiredViewAsType(source, R.id.TV_LLM_effect, "field 'TV_LLM_effect'", AppCompatTextView.class);
    target.RVM_effect = Utils.findRequiredViewAsType(source, R.id.RVM_effect, "field 'RVM_effect'", RecyclerView.class);
    target.LLM_Transition_item = Utils.findRequiredViewAsType(source, R.id.LLM_Transition_item, "field 'LLM_Transition_item'", LinearLayout.class);
    target.Img_LLM_Add3D = Utils.findRequiredViewAsType(source, R.id.Img_LLM_Add3D, "field 'Img_LLM_Add3D'", AppCompatImageView.class);
    target.TV_LLM_Add3D = Utils.findRequiredViewAsType(source, R.id.TV_LLM_Add3D, "field 'TV_LLM_Add3D'", AppCompatTextView.class);
    target.RVM_Transition = Utils.findRequiredViewAsType(source, R.id.RVM_Transition, "field 'RVM_Transition'", RecyclerView.class);
    target.Img_LLM_AddMusic = Utils.findRequiredViewAsType(source, R.id.Img_LLM_AddMusic, "field 'Img_LLM_AddMusic'", AppCompatImageView.class);
    target.TV_LLM_AddMusic = Utils.findRequiredViewAsType(source, R.id.TV_LLM_AddMusic, "field 'TV_LLM_AddMusic'", AppCompatTextView.class);
    target.LLM_frame_item = Utils.findRequiredViewAsType(source, R.id.LLM_frame_item, "field 'LLM_frame_item'", LinearLayout.class);
    target.Img_LLM_Frame = Utils.findRequiredViewAsType(source, R.id.Img_LLM_Frame, "field 'Img_LLM_Frame'", AppCompatImageView.class);
    target.TV_LLM_Frame = Utils.findRequiredViewAsType(source, R.id.TV_LLM_Frame, "field 'TV_LLM_Frame'", AppCompatTextView.class);
    target.RVM_frame = Utils.findRequiredViewAsType(source, R.id.RVM_frame, "field 'RVM_frame'", RecyclerView.class);
    target.LLM_more_item = Utils.findRequiredViewAsType(source, R.id.LLM_more_item, "field 'LLM_more_item'", LinearLayout.class);
    target.Img_LLM_More = Utils.findRequiredViewAsType(source, R.id.Img_LLM_More, "field 'Img_LLM_More'", AppCompatImageView.class);
    target.TV_LLM_More = Utils.findRequiredViewAsType(source, R.id.TV_LLM_More, "field 'TV_LLM_More'", AppCompatTextView.class);
    target.RVM_Sticker = Utils.findRequiredViewAsType(source, R.id.RVM_Sticker, "field 'RVM_Sticker'", RecyclerView.class);
    target.Img_LLM_MoreSub_Text = Utils.findRequiredViewAsType(source, R.id.Img_LLM_MoreSub_Text, "field 'Img_LLM_MoreSub_Text'", AppCompatImageView.class);
    target.TV_LLM_MoreSub_Text = Utils.findRequiredViewAsType(source, R.id.TV_LLM_MoreSub_Text, "field 'TV_LLM_MoreSub_Text'", AppCompatTextView.class);
    target.Img_LLM_MoreSub_Stickers = Utils.findRequiredViewAsType(source, R.id.Img_LLM_MoreSub_Stickers, "field 'Img_LLM_MoreSub_Stickers'", AppCompatImageView.class);
    target.TV_LLM_MoreSub_Stickers = Utils.findRequiredViewAsType(source, R.id.TV_LLM_MoreSub_Stickers, "field 'TV_LLM_MoreSub_Stickers'", AppCompatTextView.class);
    // The layout must contain every id looked up here; a layout variant lacking any one of them
    // makes construction throw rather than leave a null field.
    target.Constnt_MultiImgMn = Utils.findRequiredViewAsType(source, R.id.Constnt_MultiImgMn, "field 'Constnt_MultiImgMn'", ConstraintLayout.class);
    target.RL_MultiRootMn = Utils.findRequiredViewAsType(source, R.id.RL_MultiRootMn, "field 'RL_MultiRootMn'", RelativeLayout.class);
    target.LLM_bitmapSS = Utils.findRequiredViewAsType(source, R.id.LLM_bitmapSS, "field 'LLM_bitmapSS'", FrameLayout.class);
    target.ImgM_usrpic = Utils.findRequiredViewAsType(source, R.id.ImgM_usrpic, "field 'ImgM_usrpic'", AppCompatImageView.class);
    target.ImgM_frame = Utils.findRequiredViewAsType(source, R.id.ImgM_frame, "field 'ImgM_frame'", AppCompatImageView.class);
    View view;
    // This view both fills a field and triggers the play/pause handler, so it is fetched once
    // untyped, cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ImgM_PlayPause, "field 'ImgM_PlayPause' and method 'Clk_RVM_PlayPause'");
    target.ImgM_PlayPause = Utils.castView(view, R.id.ImgM_PlayPause, "field 'ImgM_PlayPause'", AppCompatImageView.class);
    playPauseView = view;
    // Clk_RVM_PlayPause is also wired to RVM_PlayPause further down. ButterKnife's debounce flag
    // is shared by all its listeners, so tapping both views within the same frame runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_RVM_PlayPause();
      }
    });
    target.ImgM_ovrlayTran = Utils.findRequiredViewAsType(source, R.id.ImgM_ovrlayTran, "field 'ImgM_ovrlayTran'", AppCompatImageView.class);
    // LLM_Prossess is a clickable container; its click goes to Clk_LLM_Prossess as well as being
    // exposed as a field.
    view = Utils.findRequiredView(source, R.id.LLM_Prossess, "field 'LLM_Prossess' and method 'Clk_LLM_Prossess'");
    target.LLM_Prossess = Utils.castView(view, R.id.LLM_Prossess, "field 'LLM_Prossess'", LinearLayout.class);
    prossessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_LLM_Prossess();
      }
    });
    // Time labels and the playback seek bar are bound without listeners; any change handling for
    // them is attached by the activity itself.
    target.TVM_CurrenTime = Utils.findRequiredViewAsType(source, R.id.TVM_CurrenTime, "field 'TVM_CurrenTime'", AppCompatTextView.class);
    target.TVM_EndTime = Utils.findRequiredViewAsType(source, R.id.TVM_EndTime, "field 'TVM_EndTime'", AppCompatTextView.class);
    target.SBM_Play = Utils.findRequiredViewAsType(source, R.id.SBM_Play, "field 'SBM_Play'", AppCompatSeekBar.class);
    // From here on the views are bound only for clicks, so the description mentions just the
    // method and no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.Img_MultiBack, "method 'Clk_Img_MultiBack'");
    multiBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_Img_MultiBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.CrdRedyMulti, "method 'Clk_CrdRedyMulti'");
    readyMultiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_CrdRedyMulti();
      }
    });
    // The effect, 3D, music, frame and more entries each get a separate listener, so each one
    // calls its own handler.
    view = Utils.findRequiredView(source, R.id.LLM_effect_Clk, "method 'Clk_LLM_effect_Clk'");
    effectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_LLM_effect_Clk();
      }
    });
    view = Utils.findRequiredView(source, R.id.LLM_Add3D_Clk, "method 'Clk_LLM_Add3D_Clk'");
    add3DClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_LLM_Add3D_Clk();
      }
    });
    view = Utils.findRequiredView(source, R.id.LLM_AddMusic_Clk, "method 'Clk_LLM_AddMusic_Clk'");
    addMusicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_LLM_AddMusic_Clk();
      }
    });
    view = Utils.findRequiredView(source, R.id.LLM_Frame_Clk, "method 'Clk_LLM_Frame_Clk'");
    frameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_LLM_Frame_Clk();
      }
    });
    view = Utils.findRequiredView(source, R.id.LLM_More_Clk, "method 'Clk_LLM_More_Clk'");
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_LLM_More_Clk();
      }
    });
    view = Utils.findRequiredView(source, R.id.ImgM_moreEffect, "method 'Clk_ImgM_moreEffect'");
    moreEffectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_ImgM_moreEffect();
      }
    });
    view = Utils.findRequiredView(source, R.id.LLM_MoreSub_Text, "method 'Clk_LLM_MoreSub_Text'");
    moreSubTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_LLM_MoreSub_Text();
      }
    });
    view = Utils.findRequiredView(source, R.id.LLM_MoreSub_Stickers, "method 'Clk_LLM_MoreSub_Stickers'");
    moreSubStickersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_LLM_MoreSub_Stickers();
      }
    });
    // Second binding for the play/pause handler; unbind must clear this listener separately from
    // playPauseView or the activity stays reachable through it.
    view = Utils.findRequiredView(source, R.id.RVM_PlayPause, "method 'Clk_RVM_PlayPause'");
    rvmPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_RVM_PlayPause();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiImage_Activity target = this.target;
    // Guards against double release: the target is already null after the first call, so nothing
    // below runs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields lets code that checks these fields see that the views are gone,
    // instead of using detached views.
    target.LLM_effect_item = null;
    target.Img_LLM_effect = null;
    target.TV_LLM_effect = null;
    target.RVM_effect = null;
    target.LLM_Transition_item = null;
    target.Img_LLM_Add3D = null;
    target.TV_LLM_Add3D = null;
    target.RVM_Transition = null;
    target.Img_LLM_AddMusic = null;
    target.TV_LLM_AddMusic = null;
    target.LLM_frame_item = null;
    target.Img_LLM_Frame = null;
    target.TV_LLM_Frame = null;
    target.RVM_frame = null;
    target.LLM_more_item = null;
    target.Img_LLM_More = null;
    target.TV_LLM_More = null;
    target.RVM_Sticker = null;
    target.Img_LLM_MoreSub_Text = null;
    target.TV_LLM_MoreSub_Text = null;
    target.Img_LLM_MoreSub_Stickers = null;
    target.TV_LLM_MoreSub_Stickers = null;
    target.Constnt_MultiImgMn = null;
    target.RL_MultiRootMn = null;
    target.LLM_bitmapSS = null;
    target.ImgM_usrpic = null;
    target.ImgM_frame = null;
    target.ImgM_PlayPause = null;
    target.ImgM_ovrlayTran = null;
    target.LLM_Prossess = null;
    target.TVM_CurrenTime = null;
    target.TVM_EndTime = null;
    target.SBM_Play = null;

    // Listeners are removed before each reference is dropped; the reverse order would lose the
    // only handle to the view and leave its listener in place.
    playPauseView.setOnClickListener(null);
    playPauseView = null;
    prossessView.setOnClickListener(null);
    prossessView = null;
    multiBackView.setOnClickListener(null);
    multiBackView = null;
    readyMultiView.setOnClickListener(null);
    readyMultiView = null;
    effectClickView.setOnClickListener(null);
    effectClickView = null;
    add3DClickView.setOnClickListener(null);
    add3DClickView = null;
    addMusicClickView.setOnClickListener(null);
    addMusicClickView = null;
    frameClickView.setOnClickListener(null);
    frameClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    moreEffectView.setOnClickListener(null);
    moreEffectView = null;
    moreSubTextView.setOnClickListener(null);
    moreSubTextView = null;
    moreSubStickersView.setOnClickListener(null);
    moreSubStickersView = null;
    rvmPlayPauseView.setOnClickListener(null);
    rvmPlayPauseView = null;
  }
}
