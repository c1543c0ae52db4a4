/*
 * Builds typed handles to the activity_feedback_old layout, a ConstraintLayout holding an
 * EditText, three RadioButtons and two TextViews. Both inflate overloads end in bind, which is
 * also the entry point for an already-inflated tree. bind checks each ID in turn and either
 * returns a complete binding or throws a NullPointerException naming the first absent view. Every
 * field is final and non-null once an instance exists.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivityFeedbackOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edFeedback;

  @NonNull
  public final RadioButton tvBug;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvFeedbackLength;

  @NonNull
  public final RadioButton tvOther;

  @NonNull
  public final RadioButton tvProposal;

  /**
   * Reachable only from bind, which has already null-checked each argument.
   */
  private ActivityFeedbackOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edFeedback, @NonNull RadioButton tvBug, @NonNull TextView tvEnter,
      @NonNull TextView tvFeedbackLength, @NonNull RadioButton tvOther,
      @NonNull RadioButton tvProposal) {
    this.rootView = rootView;
    this.edFeedback = edFeedback;
    this.tvBug = tvBug;
    this.tvEnter = tvEnter;
    this.tvFeedbackLength = tvFeedbackLength;
    this.tvOther = tvOther;
    this.tvProposal = tvProposal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent while keeping the
    // returned view the layout root; with attach true the inflater would return parent instead,
    // and bind would be handed parent.
    View root = inflater.inflate(R.layout.activity_feedback_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order edFeedback, tvBug, tvEnter, tvFeedbackLength, tvOther, tvProposal;
   * with both tvBug and tvOther absent, the exception names only tvBug.
   */
  @NonNull
  public static ActivityFeedbackOldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.edFeedback;
      EditText edFeedback = ViewBindings.findChildViewById(rootView, id);
      if (edFeedback == null) {
        break missingId;
      }

      id = R.id.tvBug;
      RadioButton tvBug = ViewBindings.findChildViewById(rootView, id);
      if (tvBug == null) {
        break missingId;
      }

      id = R.id.tvEnter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tvFeedbackLength;
      TextView tvFeedbackLength = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackLength == null) {
        break missingId;
      }

      id = R.id.tvOther;
      RadioButton tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tvProposal;
      RadioButton tvProposal = ViewBindings.findChildViewById(rootView, id);
      if (tvProposal == null) {
        break missingId;
      }

      return new ActivityFeedbackOldBinding((ConstraintLayout) rootView, edFeedback, tvBug, tvEnter,
          tvFeedbackLength, tvOther, tvProposal);
    }
    // Reached only by a break, when id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
