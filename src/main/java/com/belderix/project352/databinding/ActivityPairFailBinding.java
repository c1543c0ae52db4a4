/*
 * Binds the pair-failure layout, rooted at a ConstraintLayout, to typed fields, with the included
 * guide section wrapped in its own ViewGuidePairFailedBinding. inflate builds the view tree from
 * the layout resource and hands the root to bind. bind resolves the children one by one in field
 * order and stops at the first absent id. That id's resource name goes into a
 * NullPointerException, so a binding object exists only when every required view was found.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;
import com.belderix.project352.widget.MediumBoldTextView;

public final class ActivityPairFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupLocalErrorHint;

  /**
   * The included section is held as a nested binding rather than as its bare root view, so its own
   * views are reached through this field.
   */
  @NonNull
  public final ViewGuidePairFailedBinding includeGuide;

  @NonNull
  public final ImageView ivPairFail;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvErrorHint;

  @NonNull
  public final MediumBoldTextView tvFailed1;

  @NonNull
  public final MediumBoldTextView tvFailed2;

  @NonNull
  public final MediumBoldTextView tvHelp;

  @NonNull
  public final TextView tvPairFail;

  @NonNull
  public final TextView tvPairFailInfo1;

  @NonNull
  public final TextView tvPairFailInfo2;

  @NonNull
  public final View vLine;

  private ActivityPairFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupLocalErrorHint, @NonNull ViewGuidePairFailedBinding includeGuide,
      @NonNull ImageView ivPairFail, @NonNull TextView tvEnter, @NonNull TextView tvErrorHint,
      @NonNull MediumBoldTextView tvFailed1, @NonNull MediumBoldTextView tvFailed2,
      @NonNull MediumBoldTextView tvHelp, @NonNull TextView tvPairFail,
      @NonNull TextView tvPairFailInfo1, @NonNull TextView tvPairFailInfo2, @NonNull View vLine) {
    this.rootView = rootView;
    this.groupLocalErrorHint = groupLocalErrorHint;
    this.includeGuide = includeGuide;
    this.ivPairFail = ivPairFail;
    this.tvEnter = tvEnter;
    this.tvErrorHint = tvErrorHint;
    this.tvFailed1 = tvFailed1;
    this.tvFailed2 = tvFailed2;
    this.tvHelp = tvHelp;
    this.tvPairFail = tvPairFail;
    this.tvPairFailInfo1 = tvPairFailInfo1;
    this.tvPairFailInfo2 = tvPairFailInfo2;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPairFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPairFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here even when attachToParent is true; the root is added by hand
    // afterwards so that bind sees the same tree either way. parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pair_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPairFailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported in the exception.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the failed view; for
    // example, with tv_help absent, the checks from group_local_error_hint through tv_failed2 pass
    // and id is R.id.tv_help when the message is built.
    missingId: {
      id = R.id.group_local_error_hint;
      Group groupLocalErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (groupLocalErrorHint == null) {
        break missingId;
      }

      id = R.id.include_guide;
      // Only the included root is looked up here; the views inside it are left to the nested
      // binding built just below.
      View includeGuide = ViewBindings.findChildViewById(rootView, id);
      if (includeGuide == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups in this method, and anything it throws
      // passes through uncaught, so a fault in the included section surfaces ahead of a missing
      // view further down this list.
      ViewGuidePairFailedBinding binding_includeGuide =
          ViewGuidePairFailedBinding.bind(includeGuide);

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

      id = R.id.tv_error_hint;
      TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_failed1;
      MediumBoldTextView tvFailed1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFailed1 == null) {
        break missingId;
      }

      id = R.id.tv_failed2;
      MediumBoldTextView tvFailed2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFailed2 == null) {
        break missingId;
      }

      id = R.id.tv_help;
      MediumBoldTextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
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

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a root of any other type throws
      // ClassCastException even when all the children were found.
      return new ActivityPairFailBinding((ConstraintLayout) rootView, groupLocalErrorHint,
          binding_includeGuide, ivPairFail, tvEnter, tvErrorHint, tvFailed1, tvFailed2, tvHelp,
          tvPairFail, tvPairFailInfo1, tvPairFailInfo2, vLine);
    }
    // getResourceName gives the full package:type/entry name, which points to the exact view
    // missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
