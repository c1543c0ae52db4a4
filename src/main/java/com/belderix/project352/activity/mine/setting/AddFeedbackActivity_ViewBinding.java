/*
 * Connects AddFeedbackActivity to its layout. The constructor looks up seven views by id and
 * stores them in the activity's fields, then gives five views debounced click listeners that each
 * call the activity's click(View) with the tapped view. The clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners later. Construction must happen
 * after the layout is inflated, and unbind may run only once, because a second call throws. The
 * superclass binding is created first and released last, so it wraps this class's work.
 */
package com.belderix.project352.activity.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;
import com.belderix.project352.widget.upload.RecyclerUploadView;

public class AddFeedbackActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private AddFeedbackActivity target;

  private View viewBtnEnter;

  private View viewIvBack;

  private View viewTvBug;

  private View viewTvProposal;

  private View viewTvOther;

  @UiThread
  public AddFeedbackActivity_ViewBinding(AddFeedbackActivity target) {
    // With no root given, the window's decor view is used, so every id is searched across the
    // whole inflated activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFeedbackActivity_ViewBinding(AddFeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws, with the quoted description in its message, if the id is absent
    // or the view is not of the requested class. A layout missing any of these ids therefore fails
    // at bind time rather than later.
    target.recyclerUploadView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerUploadView'", RecyclerUploadView.class);
    target.edFeedback = Utils.findRequiredViewAsType(source, R.id.edFeedback, "field 'edFeedback'", EditText.class);
    target.tvFeedbackLength = Utils.findRequiredViewAsType(source, R.id.tvFeedbackLength, "field 'tvFeedbackLength'", TextView.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
    target.llDevice = Utils.findRequiredViewAsType(source, R.id.ll_device_select, "field 'llDevice'", LinearLayout.class);
    // btnEnter is both stored in a field and wired to click, so one lookup serves both; the cast
    // checks that the view is an AppCompatButton.
    view = Utils.findRequiredView(source, R.id.btnEnter, "field 'btnEnter' and method 'click'");
    target.btnEnter = Utils.castView(view, R.id.btnEnter, "field 'btnEnter'", AppCompatButton.class);
    viewBtnEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.groupFlag = Utils.findRequiredViewAsType(source, R.id.group_flag, "field 'groupFlag'", Group.class);
    // The back, bug, proposal and other views get only listeners and no activity field, so the
    // reference kept here is the only handle unbind has to them.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBug, "method 'click'");
    viewTvBug = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProposal, "method 'click'");
    viewTvProposal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOther, "method 'click'");
    viewTvOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddFeedbackActivity target = this.target;
    // Nulling target before anything else makes a repeated unbind hit the check above instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerUploadView = null;
    target.edFeedback = null;
    target.tvFeedbackLength = null;
    target.tvFlag = null;
    target.llDevice = null;
    target.btnEnter = null;
    target.groupFlag = null;

    // Removing each listener drops the anonymous object that captured the activity.
    viewBtnEnter.setOnClickListener(null);
    viewBtnEnter = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvBug.setOnClickListener(null);
    viewTvBug = null;
    viewTvProposal.setOnClickListener(null);
    viewTvProposal = null;
    viewTvOther.setOnClickListener(null);
    viewTvOther = null;

    // The superclass is released last, the mirror of construction, where it was bound first.
    super.unbind();
  }
}
