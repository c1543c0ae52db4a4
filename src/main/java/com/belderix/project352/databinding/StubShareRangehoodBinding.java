/*
 * Holds typed references to the views of an inflated share-card layout: a linear row with its own
 * label and value, plus five title/value text pairs. A caller gets an instance either from one of
 * the two inflate overloads or by passing an existing root to bind. Both paths end in bind, which
 * resolves every child view once and stops with an exception at the first one it cannot find. The
 * instance keeps no other state, so its fields point at the same views for as long as the layout
 * lives.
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
import com.belderix.project352.widget.MediumBoldTextView;

/**
 * Every public field is final and is set only by the private constructor, which only bind calls
 * after each lookup has returned a non-null view.
 */
public final class StubShareRangehoodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llAal;

  @NonNull
  public final TextView tvAal;

  @NonNull
  public final MediumBoldTextView tvAalValue;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final TextView tvTitle5;

  @NonNull
  public final MediumBoldTextView tvValue1;

  @NonNull
  public final MediumBoldTextView tvValue2;

  @NonNull
  public final MediumBoldTextView tvValue3;

  @NonNull
  public final MediumBoldTextView tvValue4;

  @NonNull
  public final MediumBoldTextView tvValue5;

  private StubShareRangehoodBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llAal,
      @NonNull TextView tvAal, @NonNull MediumBoldTextView tvAalValue, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2, @NonNull TextView tvTitle3, @NonNull TextView tvTitle4,
      @NonNull TextView tvTitle5, @NonNull MediumBoldTextView tvValue1,
      @NonNull MediumBoldTextView tvValue2, @NonNull MediumBoldTextView tvValue3,
      @NonNull MediumBoldTextView tvValue4, @NonNull MediumBoldTextView tvValue5) {
    this.rootView = rootView;
    this.llAal = llAal;
    this.tvAal = tvAal;
    this.tvAalValue = tvAalValue;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
    this.tvValue4 = tvValue4;
    this.tvValue5 = tvValue5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubShareRangehoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  /**
   * Giving a parent lets the inflater build layout params suited to that container even though it
   * is never asked to attach. With an attaching inflate, LayoutInflater would return the parent
   * rather than the layout's root. Attaching by an explicit addView afterwards keeps root as the
   * layout's own top view, which bind requires.
   */
  @NonNull
  public static StubShareRangehoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_share_rangehood, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView for each required id in a fixed order. It builds the binding only if
   * all thirteen are found.
   */
  @NonNull
  public static StubShareRangehoodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming the view that was
    // absent. For example, if ll_aal and tv_aal exist but tv_aal_value does not, the block is left
    // with id equal to R.id.tv_aal_value. Reordering the steps changes which missing view is
    // reported first.
    missingId: {
      id = R.id.ll_aal;
      LinearLayout llAal = ViewBindings.findChildViewById(rootView, id);
      if (llAal == null) {
        break missingId;
      }

      id = R.id.tv_aal;
      TextView tvAal = ViewBindings.findChildViewById(rootView, id);
      if (tvAal == null) {
        break missingId;
      }

      id = R.id.tv_aal_value;
      MediumBoldTextView tvAalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAalValue == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitle3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tvTitle4;
      TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.tvTitle5;
      TextView tvTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle5 == null) {
        break missingId;
      }

      id = R.id.tvValue1;
      MediumBoldTextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = R.id.tvValue2;
      MediumBoldTextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      id = R.id.tvValue3;
      MediumBoldTextView tvValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue3 == null) {
        break missingId;
      }

      id = R.id.tvValue4;
      MediumBoldTextView tvValue4 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue4 == null) {
        break missingId;
      }

      id = R.id.tvValue5;
      MediumBoldTextView tvValue5 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue5 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new StubShareRangehoodBinding((ConstraintLayout) rootView, llAal, tvAal, tvAalValue,
          tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvTitle5, tvValue1, tvValue2, tvValue3, tvValue4,
          tvValue5);
    }
    // Converts the numeric id into its full resource name, such as
    // com.belderix.project352:id/tv_aal_value, so the message names the absent view. The block
    // label and this local share a name but live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
