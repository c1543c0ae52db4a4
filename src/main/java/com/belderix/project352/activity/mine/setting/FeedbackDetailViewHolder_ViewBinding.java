/*
 * Attaches FeedbackDetailViewHolder's three text fields to views found in the given item view, and
 * unbind clears them again. A second unbind throws.
 */
package com.belderix.project352.activity.mine.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.project352.R;

public class FeedbackDetailViewHolder_ViewBinding implements Unbinder {
  private FeedbackDetailViewHolder target;

  public FeedbackDetailViewHolder_ViewBinding(FeedbackDetailViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView.
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
    target.tvFeedbackContent = Utils.findRequiredViewAsType(source, R.id.tvFeedbackContent, "field 'tvFeedbackContent'", TextView.class);
    target.tvFeedbackDate = Utils.findRequiredViewAsType(source, R.id.tvFeedbackDate, "field 'tvFeedbackDate'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackDetailViewHolder target = this.target;
    // target is nulled on the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFeedback = null;
    target.tvFeedbackContent = null;
    target.tvFeedbackDate = null;
  }
}
