/*
 * Looks up each view by id under a source view, casts it into the matching activity field and, for
 * the four clickable views, installs a debouncing listener that forwards to onViewClicked. The
 * clickable views are also kept here so unbind can detach their listeners; unbind clears every
 * field and refuses a second call.
 */
package com.pelralia.threefivetwoaircleaner.ui.me;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class CheckHardwareUpdateActivity_ViewBinding implements Unbinder {
  private CheckHardwareUpdateActivity target;

  private View viewIvBack;

  private View viewLlCheck;

  private View viewLlLatest;

  private View viewLlNewVersion;

  public CheckHardwareUpdateActivity_ViewBinding(CheckHardwareUpdateActivity target) {
    // The window's decor view is the root, so every id must already be in the layout set by
    // setContentView, which onCreate calls before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public CheckHardwareUpdateActivity_ViewBinding(final CheckHardwareUpdateActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the message names the field and the method
    // that need it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores repeat clicks until the main thread has handled the first
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_check, "field 'llCheck' and method 'onViewClicked'");
    target.llCheck = Utils.castView(view, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    viewLlCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_latest, "field 'llLatest' and method 'onViewClicked'");
    target.llLatest = Utils.castView(view, R.id.ll_latest, "field 'llLatest'", LinearLayout.class);
    viewLlLatest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_new_version, "field 'llNewVersion' and method 'onViewClicked'");
    target.llNewVersion = Utils.castView(view, R.id.ll_new_version, "field 'llNewVersion'", LinearLayout.class);
    viewLlNewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CheckHardwareUpdateActivity target = this.target;
    // target is cleared first, so a second unbind throws IllegalStateException instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.toolbar = null;
    target.llCheck = null;
    target.tvVersion = null;
    target.llLatest = null;
    target.tvNewVersion = null;
    target.llNewVersion = null;
    target.recyclerView = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // click handlers.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlCheck.setOnClickListener(null);
    viewLlCheck = null;
    viewLlLatest.setOnClickListener(null);
    viewLlLatest = null;
    viewLlNewVersion.setOnClickListener(null);
    viewLlNewVersion = null;
  }
}
