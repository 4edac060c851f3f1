/*
 * Connects a Home_Activity to its layout. It finds four required views by id and attaches
 * debounced click listeners that call clk_hmBack, clk_singleclk, clk_multiclk and clk_videoclk. No
 * activity fields are assigned. The views are kept only so unbind can detach those listeners.
 * unbind works once and throws on a repeat call.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabemex.lovevideomakerwithphotoanimation.R;

public class Home_Activity_ViewBinding implements Unbinder {
    private Home_Activity target;

    private View hmBackView;
    private View singleclkView;
    private View multiclkView;
    private View videoclkView;

    @UiThread
    public Home_Activity_ViewBinding(Home_Activity target) {
        // Looks up every id across the whole window, so the activity's content view must be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Home_Activity_ViewBinding(final Home_Activity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the method it was meant for, if the id is absent from the
        // layout.
        view = Utils.findRequiredView(source, R.id.Img_hmBack, "method 'clk_hmBack'");
        hmBackView = view;
        // The debouncing listener drops a second tap that arrives before the first is handled, so
        // one quick double tap runs clk_hmBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clk_hmBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.Img_singleclk, "method 'clk_singleclk'");
        singleclkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clk_singleclk();
            }
        });
        view = Utils.findRequiredView(source, R.id.Img_multiclk, "method 'clk_multiclk'");
        multiclkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clk_multiclk();
            }
        });
        view = Utils.findRequiredView(source, R.id.Img_videoclk, "method 'clk_videoclk'");
        videoclkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clk_videoclk();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners releases the activity that each anonymous listener captured.
        hmBackView.setOnClickListener(null);
        hmBackView = null;
        singleclkView.setOnClickListener(null);
        singleclkView = null;
        multiclkView.setOnClickListener(null);
        multiclkView = null;
        videoclkView.setOnClickListener(null);
        videoclkView = null;
    }
}
