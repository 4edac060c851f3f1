/*
 * Every lookup throws at bind time if its id is missing or, for the three fields, has another view
 * type, so a layout change fails at once rather than as a later null. The back and done views are
 * kept only so unbind can remove their listeners.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabemex.lovevideomakerwithphotoanimation.R;

/**
 * Binds the text field, the two colour lists and the back and done clicks to one
 * TextEdit_Activity. unbind undoes them.
 */
public class TextEdit_Activity_ViewBinding implements Unbinder {
  private TextEdit_Activity target;

  private View textBackView;
  private View textDoneView;

  @UiThread
  public TextEdit_Activity_ViewBinding(TextEdit_Activity target) {
    // Without a root, lookups run from the window's decor view, so setContentView must come first,
    // as in TextEdit_Activity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextEdit_Activity_ViewBinding(final TextEdit_Activity target, View source) {
    this.target = target;

    View view;
    target.ET_AddText = Utils.findRequiredViewAsType(source, R.id.ET_AddText, "field 'ET_AddText'", AppCompatEditText.class);
    target.RV_TextColor = Utils.findRequiredViewAsType(source, R.id.RV_TextColor, "field 'RV_TextColor'", RecyclerView.class);
    target.RV_TextBg = Utils.findRequiredViewAsType(source, R.id.RV_TextBg, "field 'RV_TextBg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.TV_TextBack, "method 'Clk_TextBack'");
    textBackView = view;
    // DebouncingOnClickListener lets only one of several near-simultaneous clicks through to the
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_TextBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.TV_TextDone, "method 'Clk_TextDone'");
    textDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_TextDone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled.
    TextEdit_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ET_AddText = null;
    target.RV_TextColor = null;
    target.RV_TextBg = null;

    textBackView.setOnClickListener(null);
    textBackView = null;
    textDoneView.setOnClickListener(null);
    textDoneView = null;
  }
}
