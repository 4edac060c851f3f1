/*
 * Connects a Gallary_Activity to its layout. The constructor finds each required view by id,
 * stores it in the activity's fields, and gives three clickable views debounced listeners that
 * call the matching clk_ methods. Those three views are also kept here so unbind can remove their
 * listeners later. unbind clears the activity's view fields and the listeners, and it can succeed
 * only once per binding object.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabemex.lovevideomakerwithphotoanimation.R;

public class Gallary_Activity_ViewBinding implements Unbinder {
    private Gallary_Activity target;

    private View roundGfView;
    private View gallryBackView;
    private View btnNxtView;

    @UiThread
    public Gallary_Activity_ViewBinding(Gallary_Activity target) {
        // Searches the window's decor view, so every id below is looked up across the whole
        // activity layout. The content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Gallary_Activity_ViewBinding(final Gallary_Activity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view is not the given class, and
        // the error names the field. A layout that drops any of these ids therefore fails the
        // whole binding.
        target.TV_gallryTitle = Utils.findRequiredViewAsType(source, R.id.TV_gallryTitle, "field 'TV_gallryTitle'", AppCompatTextView.class);
        target.RV_ImgFolder = Utils.findRequiredViewAsType(source, R.id.RV_ImgFolder, "field 'RV_ImgFolder'", RecyclerView.class);
        target.RV_Images = Utils.findRequiredViewAsType(source, R.id.RV_Images, "field 'RV_Images'", RecyclerView.class);
        target.TV_Nodata = Utils.findRequiredViewAsType(source, R.id.TV_Nodata, "field 'TV_Nodata'", AppCompatTextView.class);
        target.LL_NoImages = Utils.findRequiredViewAsType(source, R.id.LL_NoImages, "field 'LL_NoImages'", LinearLayout.class);
        target.LL_Buttom = Utils.findRequiredViewAsType(source, R.id.LL_Buttom, "field 'LL_Buttom'", LinearLayout.class);
        target.TV_CountSelectImg = Utils.findRequiredViewAsType(source, R.id.TV_CountSelectImg, "field 'TV_CountSelectImg'", AppCompatTextView.class);
        target.RV_SelectImg = Utils.findRequiredViewAsType(source, R.id.RV_SelectImg, "field 'RV_SelectImg'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.round_gf, "method 'clk_round_gf'");
        roundGfView = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a quick double tap calls clk_round_gf once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clk_round_gf();
            }
        });
        view = Utils.findRequiredView(source, R.id.Img_gallryback, "method 'clk_gallryback'");
        gallryBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clk_gallryback();
            }
        });
        view = Utils.findRequiredView(source, R.id.LL_btnNxt, "method 'clk_btnNxt'");
        btnNxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clk_btnNxt();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Gallary_Activity target = this.target;
        // The target field also marks whether this binding is live: null means unbind has already
        // run, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.TV_gallryTitle = null;
        target.RV_ImgFolder = null;
        target.RV_Images = null;
        target.TV_Nodata = null;
        target.LL_NoImages = null;
        target.LL_Buttom = null;
        target.TV_CountSelectImg = null;
        target.RV_SelectImg = null;

        // Each anonymous listener captures the activity, so removing the listeners drops the
        // views' reference to it.
        roundGfView.setOnClickListener(null);
        roundGfView = null;
        gallryBackView.setOnClickListener(null);
        gallryBackView = null;
        btnNxtView.setOnClickListener(null);
        btnNxtView = null;
    }
}
