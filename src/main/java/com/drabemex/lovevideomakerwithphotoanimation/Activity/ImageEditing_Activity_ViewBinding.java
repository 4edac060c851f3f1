/*
 * Connects the views of ImageEditing_Activity's layout to the activity's fields and sends clicks
 * on eight of those views to its handler methods, following ButterKnife's Unbinder contract. The
 * constructor looks up each view by resource id and assigns it to a field of the target. For every
 * clickable view it also keeps a private reference, so that unbind can later detach the listener.
 * unbind reverses all of this once: it nulls each field it set and removes each listener, and a
 * second call throws.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabemex.lovevideomakerwithphotoanimation.R;

/**
 * One instance is tied to one activity instance; the activity holds it as an Unbinder and calls
 * unbind when the views are no longer needed.
 */
public class ImageEditing_Activity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind, so a null value marks the binding as
   * already released.
   */
  private ImageEditing_Activity target;

  /**
   * Views that got a click listener are held here apart from the target's fields, because
   * Img_PicEditback and Img_editdn have no activity field and unbind still needs them to remove
   * their listeners.
   */
  private View editCropView;

  private View editFilterView;

  private View editTextView;

  private View editStickerView;

  private View editAdjustmentView;

  private View filterEditView;

  private View picEditBackView;

  private View editDoneView;

  /**
   * Uses the window's decor view as the search root, so the activity must already have set its
   * content view or every required lookup below throws.
   */
  @UiThread
  public ImageEditing_Activity_ViewBinding(ImageEditing_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageEditing_Activity_ViewBinding(final ImageEditing_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the id is absent under source or the view is not a LinearLayout.
    target.LL_mainEdit = Utils.findRequiredViewAsType(source, R.id.LL_mainEdit, "field 'LL_mainEdit'", LinearLayout.class);
    View view;
    // Lookup and cast are split here because the same view object is needed both for the typed
    // field and for the listener; the description names both so a missing view reports what
    // depended on it.
    view = Utils.findRequiredView(source, R.id.LL_EditCrop, "field 'LL_EditCrop' and method 'clk_LL_EditCrop'");
    target.LL_EditCrop = Utils.castView(view, R.id.LL_EditCrop, "field 'LL_EditCrop'", LinearLayout.class);
    editCropView = view;
    // The debouncing listener drops a click that arrives before its posted re-enable has run, so a
    // fast double tap calls the crop handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clk_LL_EditCrop();
      }
    });
    view = Utils.findRequiredView(source, R.id.LL_EditFilter, "field 'LL_EditFilter' and method 'clk_LL_EditFilter'");
    target.LL_EditFilter = Utils.castView(view, R.id.LL_EditFilter, "field 'LL_EditFilter'", LinearLayout.class);
    editFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clk_LL_EditFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.LL_EditText, "field 'LL_EditText' and method 'clk_LL_EditText'");
    target.LL_EditText = Utils.castView(view, R.id.LL_EditText, "field 'LL_EditText'", LinearLayout.class);
    editTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clk_LL_EditText();
      }
    });
    view = Utils.findRequiredView(source, R.id.LL_EditSticker, "field 'LL_EditSticker' and method 'clk_LL_EditSticker'");
    target.LL_EditSticker = Utils.castView(view, R.id.LL_EditSticker, "field 'LL_EditSticker'", LinearLayout.class);
    editStickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clk_LL_EditSticker();
      }
    });
    view = Utils.findRequiredView(source, R.id.LL_EditAdjustment, "field 'LL_EditAdjustment' and method 'clk_LL_EditAdjustment'");
    target.LL_EditAdjustment = Utils.castView(view, R.id.LL_EditAdjustment, "field 'LL_EditAdjustment'", LinearLayout.class);
    editAdjustmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clk_LL_EditAdjustment();
      }
    });
    view = Utils.findRequiredView(source, R.id.Img_filteredit, "field 'Img_filteredit' and method 'clk_Img_filteredit'");
    target.Img_filteredit = Utils.castView(view, R.id.Img_filteredit, "field 'Img_filteredit'", AppCompatImageView.class);
    filterEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clk_Img_filteredit();
      }
    });
    // These views are only assigned to fields and get no listener, so unbind nulls them but has
    // nothing to detach.
    target.LL_Adjustment = Utils.findRequiredViewAsType(source, R.id.LL_Adjustment, "field 'LL_Adjustment'", LinearLayout.class);
    target.SB_Brightness = Utils.findRequiredViewAsType(source, R.id.SB_Brightness, "field 'SB_Brightness'", AppCompatSeekBar.class);
    target.SB_Contrast = Utils.findRequiredViewAsType(source, R.id.SB_Contrast, "field 'SB_Contrast'", AppCompatSeekBar.class);
    target.SB_Saturation = Utils.findRequiredViewAsType(source, R.id.SB_Saturation, "field 'SB_Saturation'", AppCompatSeekBar.class);
    target.RVEdit_filters = Utils.findRequiredViewAsType(source, R.id.RVEdit_filters, "field 'RVEdit_filters'", RecyclerView.class);
    target.RVEdit_strickers = Utils.findRequiredViewAsType(source, R.id.RVEdit_strickers, "field 'RVEdit_strickers'", RecyclerView.class);
    target.RL_RootMn = Utils.findRequiredViewAsType(source, R.id.RL_RootMn, "field 'RL_RootMn'", RelativeLayout.class);
    target.Constnt_ImgMn = Utils.findRequiredViewAsType(source, R.id.Constnt_ImgMn, "field 'Constnt_ImgMn'", ConstraintLayout.class);
    // Bound only for its click handler; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.Img_PicEditback, "method 'clk_PicEditback'");
    picEditBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clk_PicEditback();
      }
    });
    view = Utils.findRequiredView(source, R.id.Img_editdn, "method 'clk_editdn'");
    editDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clk_editdn();
      }
    });
  }

  /**
   * Unbinding must happen on the thread that owns the views, since it calls setOnClickListener on
   * each one.
   */
  @Override
  @CallSuper
  public void unbind() {
    ImageEditing_Activity target = this.target;
    // Calling unbind twice fails fast here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LL_mainEdit = null;
    target.LL_EditCrop = null;
    target.LL_EditFilter = null;
    target.LL_EditText = null;
    target.LL_EditSticker = null;
    target.LL_EditAdjustment = null;
    target.Img_filteredit = null;
    target.LL_Adjustment = null;
    target.SB_Brightness = null;
    target.SB_Contrast = null;
    target.SB_Saturation = null;
    target.RVEdit_filters = null;
    target.RVEdit_strickers = null;
    target.RL_RootMn = null;
    target.Constnt_ImgMn = null;

    // Detaching each anonymous listener drops its captured reference to the activity, so the views
    // no longer keep the activity reachable.
    editCropView.setOnClickListener(null);
    editCropView = null;
    editFilterView.setOnClickListener(null);
    editFilterView = null;
    editTextView.setOnClickListener(null);
    editTextView = null;
    editStickerView.setOnClickListener(null);
    editStickerView = null;
    editAdjustmentView.setOnClickListener(null);
    editAdjustmentView = null;
    filterEditView.setOnClickListener(null);
    filterEditView = null;
    picEditBackView.setOnClickListener(null);
    picEditBackView = null;
    editDoneView.setOnClickListener(null);
    editDoneView = null;
  }
}
