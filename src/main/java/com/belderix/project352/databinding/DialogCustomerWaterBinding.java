/*
 * Gives typed access to the dialog_customer_water layout: a Material TextInputLayout, an
 * AppCompatEditText, and cancel and ensure MediumBoldTextViews, under a LinearLayout root. inflate
 * creates the tree detached, adds it to a parent only when asked, and passes it to bind. bind
 * resolves the four views by id in a fixed order and throws with the resource name of the first
 * one it cannot find.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.belderix.project352.R;
import com.belderix.project352.widget.MediumBoldTextView;

public final class DialogCustomerWaterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from the root like the other views, so its depth in the tree does not matter as long
   * as it sits below the root.
   */
  @NonNull
  public final AppCompatEditText textInputEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final MediumBoldTextView tvCancel;

  @NonNull
  public final MediumBoldTextView tvEnsure;

  private DialogCustomerWaterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText textInputEditText, @NonNull TextInputLayout textInputLayout,
      @NonNull MediumBoldTextView tvCancel, @NonNull MediumBoldTextView tvEnsure) {
    this.rootView = rootView;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
    this.tvCancel = tvCancel;
    this.tvEnsure = tvEnsure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomerWaterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no layout params to inherit and nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomerWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view is never attached by the inflater. When attachToParent is
    // true, addView does it and parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_customer_water, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomerWaterBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id first, so the first null result breaks out with id still naming that
    // view. For example, if textInputLayout is missing, the edit text is found, id stays
    // R.id.textInputLayout, and the cancel and ensure lookups never run.
    missingId: {
      id = R.id.textInputEditText;
      AppCompatEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      MediumBoldTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ensure;
      MediumBoldTextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsure == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException here.
      return new DialogCustomerWaterBinding((LinearLayout) rootView, textInputEditText,
          textInputLayout, tvCancel, tvEnsure);
    }
    // Builds the message from the resource name of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
