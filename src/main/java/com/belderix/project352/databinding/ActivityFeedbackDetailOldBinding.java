/*
 * Wraps the activity_feedback_detail_old layout, rooted in a LinearLayout, in final typed
 * references to its EditText, two TextViews, a plain View and a nested LinearLayout. Construction
 * always runs through bind, whether the caller inflates here or supplies an existing tree, and
 * bind throws instead of returning a partial binding. fuLlview is the root itself, so getRoot and
 * fuLlview are one object.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivityFeedbackDetailOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edFeedback;

  @NonNull
  public final LinearLayout fuLlview;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvFeedbackLength;

  @NonNull
  public final View vFoot;

  @NonNull
  public final LinearLayout ziLlview;

  private ActivityFeedbackDetailOldBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edFeedback, @NonNull LinearLayout fuLlview, @NonNull TextView tvEnter,
      @NonNull TextView tvFeedbackLength, @NonNull View vFoot,
      @NonNull LinearLayout ziLlview) {
    this.rootView = rootView;
    this.edFeedback = edFeedback;
    this.fuLlview = fuLlview;
    this.tvEnter = tvEnter;
    this.tvFeedbackLength = tvFeedbackLength;
    this.vFoot = vFoot;
    this.ziLlview = ziLlview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackDetailOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached and its root carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackDetailOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because with attach true it would return parent, not the layout
    // root; attaching is done explicitly below so bind always receives the root.
    View root = inflater.inflate(R.layout.activity_feedback_detail_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackDetailOldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any check jumps past the return to the throw, with id still holding the ID that
    // was searched for; edFeedback is checked first, so it is named when several views are absent.
    missingId: {
      id = R.id.edFeedback;
      EditText edFeedback = ViewBindings.findChildViewById(rootView, id);
      if (edFeedback == null) {
        break missingId;
      }

      // Taken from rootView directly with no null check, so this step can fail only by
      // ClassCastException when the root is not a LinearLayout.
      LinearLayout fuLlview = (LinearLayout) rootView;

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

      id = R.id.v_foot;
      View vFoot = ViewBindings.findChildViewById(rootView, id);
      if (vFoot == null) {
        break missingId;
      }

      id = R.id.zi_llview;
      LinearLayout ziLlview = ViewBindings.findChildViewById(rootView, id);
      if (ziLlview == null) {
        break missingId;
      }

      return new ActivityFeedbackDetailOldBinding((LinearLayout) rootView, edFeedback, fuLlview,
          tvEnter, tvFeedbackLength, vFoot, ziLlview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
