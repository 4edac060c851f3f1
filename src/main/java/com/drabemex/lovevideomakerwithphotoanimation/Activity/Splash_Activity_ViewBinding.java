/*
 * Fills Splash_Activity's eight @BindView fields from a root view and clears them again in unbind.
 * Each lookup throws if its id is missing or the view has another class, so the layout must
 * contain all eight views. unbind may run only once.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabemex.lovevideomakerwithphotoanimation.R;

public class Splash_Activity_ViewBinding implements Unbinder {
  private Splash_Activity target;

  @UiThread
  public Splash_Activity_ViewBinding(Splash_Activity target) {
    // The decor view covers the whole window, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Splash_Activity_ViewBinding(Splash_Activity target, View source) {
    this.target = target;

    target.RL_fstSplash = Utils.findRequiredViewAsType(source, R.id.RL_fstSplash, "field 'RL_fstSplash'", RelativeLayout.class);
    target.RL_secSplash = Utils.findRequiredViewAsType(source, R.id.RL_secSplash, "field 'RL_secSplash'", RelativeLayout.class);
    target.TV_title = Utils.findRequiredViewAsType(source, R.id.TV_title, "field 'TV_title'", AppCompatTextView.class);
    target.TV_Desc = Utils.findRequiredViewAsType(source, R.id.TV_Desc, "field 'TV_Desc'", AppCompatTextView.class);
    target.TV_update = Utils.findRequiredViewAsType(source, R.id.TV_update, "field 'TV_update'", AppCompatTextView.class);
    target.TV_skip = Utils.findRequiredViewAsType(source, R.id.TV_skip, "field 'TV_skip'", AppCompatTextView.class);
    target.Crd_Skip = Utils.findRequiredViewAsType(source, R.id.Crd_Skip, "field 'Crd_Skip'", CardView.class);
    target.Crd_Update = Utils.findRequiredViewAsType(source, R.id.Crd_Update, "field 'Crd_Update'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Splash_Activity target = this.target;
    // target is nulled first, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners are attached in this binding, so clearing the fields is all unbind does.
    target.RL_fstSplash = null;
    target.RL_secSplash = null;
    target.TV_title = null;
    target.TV_Desc = null;
    target.TV_update = null;
    target.TV_skip = null;
    target.Crd_Skip = null;
    target.Crd_Update = null;
  }
}
