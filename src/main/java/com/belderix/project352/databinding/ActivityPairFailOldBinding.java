/*
 * Binds the older pair-failure layout, a ConstraintLayout root with one image and four text views,
 * to typed fields. inflate creates the tree from the layout resource and passes the root to bind,
 * and an existing root can also be passed to bind directly. bind checks the ids in field order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivityPairFailOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPairFail;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvPairFail;

  @NonNull
  public final TextView tvPairFailInfo1;

  @NonNull
  public final TextView tvPairFailInfo2;

  private ActivityPairFailOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPairFail, @NonNull TextView tvEnter, @NonNull TextView tvPairFail,
      @NonNull TextView tvPairFailInfo1, @NonNull TextView tvPairFailInfo2) {
    this.rootView = rootView;
    this.ivPairFail = ivPairFail;
    this.tvEnter = tvEnter;
    this.tvPairFail = tvPairFail;
    this.tvPairFailInfo1 = tvPairFailInfo1;
    this.tvPairFailInfo2 = tvPairFailInfo2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPairFailOldBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is attached nowhere and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPairFailOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching is done by addView under the
    // caller's flag, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_pair_fail_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPairFailOldBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported in the exception.
    int id;
    // id is updated before every lookup, so if tvPairFailInfo1 is missing the first three checks
    // pass and the message names tvPairFailInfo1.
    missingId: {
      id = R.id.ivPairFail;
      ImageView ivPairFail = ViewBindings.findChildViewById(rootView, id);
      if (ivPairFail == null) {
        break missingId;
      }

      id = R.id.tvEnter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tvPairFail;
      TextView tvPairFail = ViewBindings.findChildViewById(rootView, id);
      if (tvPairFail == null) {
        break missingId;
      }

      id = R.id.tvPairFailInfo1;
      TextView tvPairFailInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPairFailInfo1 == null) {
        break missingId;
      }

      id = R.id.tvPairFailInfo2;
      TextView tvPairFailInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPairFailInfo2 == null) {
        break missingId;
      }

      // Reached only after all five lookups returned a view; the root must be a ConstraintLayout
      // for the cast to succeed.
      return new ActivityPairFailOldBinding((ConstraintLayout) rootView, ivPairFail, tvEnter,
          tvPairFail, tvPairFailInfo1, tvPairFailInfo2);
    }
    // The resource name, not the bare integer, goes into the message so the missing id can be
    // read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
