/*
 * Connects OnlineMusic_Activity's layout to its fields and click handlers. The constructor finds
 * each view by id under a root view, casts it to the field's type and stores it on the activity.
 * For six clickable views it also attaches a debounced listener that calls the matching activity
 * method, and keeps those views here so unbind can detach the listeners after nulling the
 * activity's fields. Construct it once the layout is set, and call unbind at most once, since a
 * second call throws.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

public class OnlineMusic_Activity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and treats null as proof that the bindings were
   * already cleared.
   */
  private OnlineMusic_Activity target;

  /**
   * Each of these View fields exists only so unbind can remove the click listener; the activity's
   * own typed field is cleared separately.
   */
  private View btnMusicOnlineView;

  private View btnMusicListView;

  private View btnFolderListView;

  /**
   * Bound for clicks only, with no matching field on the activity; the same holds for the next two
   * views.
   */
  private View roundGfView;

  private View imgMusicbackView;

  private View llmRootView;

  @UiThread
  public OnlineMusic_Activity_ViewBinding(OnlineMusic_Activity target) {
    // Uses the window's decor view as the search root, so every id in the activity's content is
    // reachable; the layout must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineMusic_Activity_ViewBinding(final OnlineMusic_Activity target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the typed field and the listener. The description names both field and
    // method, so an error for a missing id, or for a view that is not an AppCompatButton, says
    // which binding broke.
    target.Btn_MusicOnline = Utils.castView(view = Utils.findRequiredView(source, R.id.Btn_MusicOnline, "field 'Btn_MusicOnline' and method 'Clk_Btn_MusicOnline'"), R.id.Btn_MusicOnline, "field 'Btn_MusicOnline'", AppCompatButton.class);
    btnMusicOnlineView = view;
    // DebouncingOnClickListener drops further clicks until its posted reset runs on the main
    // thread, so a quick double tap reaches Clk_Btn_MusicOnline once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_Btn_MusicOnline();
      }
    });
    // Field-only bindings: a missing id or a view of another class throws here, so layout ids and
    // field types must stay in step.
    target.RLM_OnlineItem = Utils.findRequiredViewAsType(source, R.id.RLM_OnlineItem, "field 'RLM_OnlineItem'", RelativeLayout.class);
    target.RVM_Onlie = Utils.findRequiredViewAsType(source, R.id.RVM_Onlie, "field 'RVM_Onlie'", RecyclerView.class);
    target.TVM_Online = Utils.findRequiredViewAsType(source, R.id.TVM_Online, "field 'TVM_Online'", AppCompatTextView.class);
    target.PROM_Online = Utils.findRequiredViewAsType(source, R.id.PROM_Online, "field 'PROM_Online'", ProgressBar.class);
    target.Btn_MusicList = Utils.castView(view = Utils.findRequiredView(source, R.id.Btn_MusicList, "field 'Btn_MusicList' and method 'Clk_Btn_MusicList'"), R.id.Btn_MusicList, "field 'Btn_MusicList'", AppCompatButton.class);
    btnMusicListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_Btn_MusicList();
      }
    });
    target.RLM_ListItem = Utils.findRequiredViewAsType(source, R.id.RLM_ListItem, "field 'RLM_ListItem'", RelativeLayout.class);
    target.RVM_List = Utils.findRequiredViewAsType(source, R.id.RVM_List, "field 'RVM_List'", RecyclerView.class);
    target.TVM_List = Utils.findRequiredViewAsType(source, R.id.TVM_List, "field 'TVM_List'", AppCompatTextView.class);
    target.Btn_FolderList = Utils.castView(view = Utils.findRequiredView(source, R.id.Btn_FolderList, "field 'Btn_FolderList' and method 'Clk_Btn_FolderList'"), R.id.Btn_FolderList, "field 'Btn_FolderList'", AppCompatButton.class);
    btnFolderListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_Btn_FolderList();
      }
    });
    target.RLM_FileMang = Utils.findRequiredViewAsType(source, R.id.RLM_FileMang, "field 'RLM_FileMang'", RelativeLayout.class);
    target.RVM_FileMang = Utils.findRequiredViewAsType(source, R.id.RVM_FileMang, "field 'RVM_FileMang'", RecyclerView.class);
    target.TVM_FileMang = Utils.findRequiredViewAsType(source, R.id.TVM_FileMang, "field 'TVM_FileMang'", AppCompatTextView.class);
    target.TVM_lftTime = Utils.findRequiredViewAsType(source, R.id.TVM_lftTime, "field 'TVM_lftTime'", AppCompatTextView.class);
    target.TVM_RigtTime = Utils.findRequiredViewAsType(source, R.id.TVM_RigtTime, "field 'TVM_RigtTime'", AppCompatTextView.class);
    target.SBM_songCut = Utils.findRequiredViewAsType(source, R.id.SBM_songCut, "field 'SBM_songCut'", CrystalRangeSeekbar.class);
    // Method-only binding: the view is stored only here, for unbind, and not on the activity.
    view = Utils.findRequiredView(source, R.id.round_gf, "method 'clk_round_gf'");
    roundGfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clk_round_gf();
      }
    });
    view = Utils.findRequiredView(source, R.id.Img_Musicback, "method 'Clk_Img_Musicback'");
    imgMusicbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_Img_Musicback();
      }
    });
    view = Utils.findRequiredView(source, R.id.LLM_Root, "method 'Clk_LLM_Root'");
    llmRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_LLM_Root();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineMusic_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets it drop its references to views, so they are not reached
    // after unbinding.
    target.Btn_MusicOnline = null;
    target.RLM_OnlineItem = null;
    target.RVM_Onlie = null;
    target.TVM_Online = null;
    target.PROM_Online = null;
    target.Btn_MusicList = null;
    target.RLM_ListItem = null;
    target.RVM_List = null;
    target.TVM_List = null;
    target.Btn_FolderList = null;
    target.RLM_FileMang = null;
    target.RVM_FileMang = null;
    target.TVM_FileMang = null;
    target.TVM_lftTime = null;
    target.TVM_RigtTime = null;
    target.SBM_songCut = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity through target.
    btnMusicOnlineView.setOnClickListener(null);
    btnMusicOnlineView = null;
    btnMusicListView.setOnClickListener(null);
    btnMusicListView = null;
    btnFolderListView.setOnClickListener(null);
    btnFolderListView = null;
    roundGfView.setOnClickListener(null);
    roundGfView = null;
    imgMusicbackView.setOnClickListener(null);
    imgMusicbackView = null;
    llmRootView.setOnClickListener(null);
    llmRootView = null;
  }
}
