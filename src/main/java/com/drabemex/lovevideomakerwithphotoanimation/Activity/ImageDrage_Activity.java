/*
 * Screen where the user reorders images in a three-column grid by dragging, then moves on to
 * MultiImage_Activity. DragImageAdp supplies the items. ItemMoveCallback, attached through an
 * ItemTouchHelper, passes drag gestures to that adapter. Code outside this class can set the
 * public static position and isDrag, and onResume then refreshes that one item once and clears the
 * flag.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabemex.lovevideomakerwithphotoanimation.Adpter.DragImageAdp;
import com.drabemex.lovevideomakerwithphotoanimation.Model.IntentData;
import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.drabemex.lovevideomakerwithphotoanimation.Util.ItemMoveCallback;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Method;

public class ImageDrage_Activity extends AppCompatActivity {
    @BindView(R.id.RV_drag)
    RecyclerView RV_drag;
    @BindView(R.id.Prog_nxt)
    ProgressBar Prog_nxt;
    @BindView(R.id.Crd_swipnxt)
    CardView Crd_swipnxt;
    /**
     * Adapter index refreshed on the next onResume, but only while isDrag is true.
     */
    public static int position;
    public static boolean isDrag = false;
    private DragImageAdp adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_drage_activity);
        ButterKnife.bind(this);
        Method.SetBannerAds(ImageDrage_Activity.this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        init();
    }

    private void init() {
        // Grid with 3 columns, scrolling vertically and not reversed.
        RV_drag.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        RV_drag.setItemAnimator(new DefaultItemAnimator());
        adapter = new DragImageAdp(this);
        // ItemMoveCallback wraps the adapter, so moves detected by the touch helper reach it. The
        // helper is attached to RV_drag before the adapter is set.
        ItemTouchHelper.Callback callback = new ItemMoveCallback(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        adapter.notifyDataSetChanged();
        touchHelper.attachToRecyclerView(RV_drag);
        RV_drag.setAdapter(adapter);
    }

    @OnClick(R.id.Clk_swipeback)
    public void Clk_swipeback() {
        onBackPressed();
    }

    @OnClick(R.id.Clk_swipnxt)
    public void Clk_swipnxt() {
        // Swaps the next button for the progress bar while the ad call leads to
        // MultiImage_Activity. onResume swaps them back if the user returns.
        Crd_swipnxt.setVisibility(View.GONE);
        Prog_nxt.setVisibility(View.VISIBLE);

        IntentData intentData = new IntentData();
        Method.ShowAdMobIntersAds(ImageDrage_Activity.this, MultiImage_Activity.class, true, intentData, false);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the next button that Clk_swipnxt hid, so returning from the next screen shows
        // it again.
        Crd_swipnxt.setVisibility(View.VISIBLE);
        Prog_nxt.setVisibility(View.GONE);

        // adapter is null only until init runs. The flag is cleared so the same item is not
        // refreshed again on later resumes.
        if (adapter != null && isDrag) {
            adapter.notifyItemChanged(position);
            isDrag = false;
        }
    }
}
