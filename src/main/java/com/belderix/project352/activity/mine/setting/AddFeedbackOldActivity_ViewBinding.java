/*
 * Connects AddFeedbackOldActivity to its layout. It stores the editor and the length counter in
 * the activity's fields and gives five views (back, enter and the three category views) debounced
 * listeners that all call the activity's click(View). The activity tells these views apart by id,
 * so the same listener shape is repeated for each one. References to the clicked views are kept
 * here only so that unbind can remove the listeners.
 */
package com.belderix.project352.activity.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class AddFeedbackOldActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private AddFeedbackOldActivity target;

  private View viewIvBack;

  private View viewTvEnter;

  private View viewTvBug;

  private View viewTvProposal;

  private View viewTvOther;

  @UiThread
  public AddFeedbackOldActivity_ViewBinding(AddFeedbackOldActivity target) {
    // Without an explicit root, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFeedbackOldActivity_ViewBinding(AddFeedbackOldActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a view of the wrong class raises an exception naming the quoted field, so
    // the layout must contain all seven ids used below.
    target.edFeedback = Utils.findRequiredViewAsType(source, R.id.edFeedback, "field 'edFeedback'", EditText.class);
    target.tvFeedbackLength = Utils.findRequiredViewAsType(source, R.id.tvFeedbackLength, "field 'tvFeedbackLength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Submission is triggered here by the view with id tvEnter, which matches the case the
    // activity's click switch handles for addFeedback.
    view = Utils.findRequiredView(source, R.id.tvEnter, "method 'click'");
    viewTvEnter = view;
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
    AddFeedbackOldActivity target = this.target;
    // Clearing target first means a second unbind throws rather than acting on views already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edFeedback = null;
    target.tvFeedbackLength = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvEnter.setOnClickListener(null);
    viewTvEnter = null;
    viewTvBug.setOnClickListener(null);
    viewTvBug = null;
    viewTvProposal.setOnClickListener(null);
    viewTvProposal = null;
    viewTvOther.setOnClickListener(null);
    viewTvOther = null;

    // Base class bindings are released after this class's own, the reverse of construction.
    super.unbind();
  }
}
