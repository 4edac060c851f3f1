/*
 * Looks up the Start and My Creation buttons under the given root and gives each a debounced
 * listener that calls the matching Start_Activity handler; the two buttons are kept only so unbind
 * can reach them.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabemex.lovevideomakerwithphotoanimation.R;

/**
 * Wires the start screen's two buttons. Start_Activity has no bound view fields, only these
 * handlers.
 */
public class Start_Activity_ViewBinding implements Unbinder {
  private Start_Activity target;

  private View startView;
  private View myCreationView;

  @UiThread
  public Start_Activity_ViewBinding(Start_Activity target) {
    // Without a root, lookups run from the window's decor view, so the layout must already be set,
    // as Start_Activity does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Start_Activity_ViewBinding(final Start_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the handler in that
    // error.
    view = Utils.findRequiredView(source, R.id.Btn_Start, "method 'clk_Start'");
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clk_Start();
      }
    });
    view = Utils.findRequiredView(source, R.id.Btn_MyCreation, "method 'clk_MyCreation'");
    myCreationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clk_MyCreation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    startView.setOnClickListener(null);
    startView = null;
    myCreationView.setOnClickListener(null);
    myCreationView = null;
  }
}
