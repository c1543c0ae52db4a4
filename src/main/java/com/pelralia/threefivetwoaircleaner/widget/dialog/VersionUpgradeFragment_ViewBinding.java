/*
 * Connects a VersionUpgradeFragment to its inflated layout. It looks up four TextViews by id,
 * stores them in the fragment's fields, and attaches debouncing click listeners on cancel and
 * confirm that forward to onViewClicked. The two clickable views are also kept here so that unbind
 * can remove their listeners before clearing every field.
 */
package com.pelralia.threefivetwoaircleaner.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class VersionUpgradeFragment_ViewBinding implements Unbinder {
  private VersionUpgradeFragment target;

  /**
   * Kept only so that unbind can detach its click listener.
   */
  private View view2131296716;

  private View view2131296737;

  public VersionUpgradeFragment_ViewBinding(final VersionUpgradeFragment target, View source) {
    this.target = target;

    View view;
    target.tvVersionTitle = Utils.findRequiredViewAsType(source, R.id.tv_version_title, "field 'tvVersionTitle'", TextView.class);
    target.tvUpdateContent = Utils.findRequiredViewAsType(source, R.id.tv_update_content, "field 'tvUpdateContent'", TextView.class);
    // One lookup both fills the field and supplies the view for the listener; a missing id fails
    // here with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VersionUpgradeFragment target = this.target;
    // target is cleared right after this check, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionTitle = null;
    target.tvUpdateContent = null;
    target.tvCancel = null;
    target.tvSure = null;

    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
  }
}
