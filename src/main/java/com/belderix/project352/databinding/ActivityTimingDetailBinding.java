/*
 * Wraps the activity_timing_detail layout, a LinearLayout root holding three ConstraintLayouts and
 * six TextViews, so callers reach each view through a typed field instead of findViewById. inflate
 * creates the tree and hands it to bind. bind resolves the nine ids one after another and builds
 * the object only once all of them are found. The constructor is private, so every instance comes
 * from bind, and every view field is non-null.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivityTimingDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout laySetBeginTime;

  @NonNull
  public final ConstraintLayout laySetRepeat;

  @NonNull
  public final ConstraintLayout layTimingAction;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvBeginTime;

  @NonNull
  public final TextView tvRepeat;

  private ActivityTimingDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout laySetBeginTime, @NonNull ConstraintLayout laySetRepeat,
      @NonNull ConstraintLayout layTimingAction, @NonNull TextView textView10,
      @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView tvAction,
      @NonNull TextView tvBeginTime, @NonNull TextView tvRepeat) {
    this.rootView = rootView;
    this.laySetBeginTime = laySetBeginTime;
    this.laySetRepeat = laySetRepeat;
    this.layTimingAction = layTimingAction;
    this.textView10 = textView10;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.tvAction = tvAction;
    this.tvBeginTime = tvBeginTime;
    this.tvRepeat = tvRepeat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lets the inflater build LayoutParams for the root from it. With
    // attachToRoot false, the call returns the LinearLayout root rather than parent.
    View root = inflater.inflate(R.layout.activity_timing_detail, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps the return value pointing at the layout root.
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimingDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Each lookup searches the root's descendants by id. A view that has the id but is of another
    // class fails with ClassCastException at the assignment instead of reaching the null check.
    missingId: {
      id = R.id.lay_set_begin_time;
      ConstraintLayout laySetBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (laySetBeginTime == null) {
        break missingId;
      }

      id = R.id.lay_set_repeat;
      ConstraintLayout laySetRepeat = ViewBindings.findChildViewById(rootView, id);
      if (laySetRepeat == null) {
        break missingId;
      }

      id = R.id.layTimingAction;
      ConstraintLayout layTimingAction = ViewBindings.findChildViewById(rootView, id);
      if (layTimingAction == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvBeginTime;
      TextView tvBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginTime == null) {
        break missingId;
      }

      id = R.id.tvRepeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root cast assumes the layout's top element
      // is a LinearLayout.
      return new ActivityTimingDetailBinding((LinearLayout) rootView, laySetBeginTime, laySetRepeat,
          layTimingAction, textView10, textView12, textView13, tvAction, tvBeginTime, tvRepeat);
    }
    // For a missing lay_set_repeat, id is R.id.lay_set_repeat at this point. getResourceName then
    // gives its full package:type/entry name, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
