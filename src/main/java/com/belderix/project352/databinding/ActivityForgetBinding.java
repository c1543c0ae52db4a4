/*
 * Binds the activity_forget layout to typed fields: two text inputs, three text views and three
 * plain views, with a LinearLayout as root. inflate creates the tree and optionally adds it to a
 * parent, then hands it to bind, which finds each view by id in field order. A binding is built
 * only if every lookup succeeds; the first missing id ends the search and turns into a
 * NullPointerException naming that resource. Fields are final and point at live views in that one
 * tree.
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
import com.belderix.project352.widget.ClearEditText;

public final class ActivityForgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

  /**
   * Declared as the project's ClearEditText, so the view under etPhone must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ClearEditText etPhone;

  /**
   * line, line1 and line2 are typed as plain View, so bind only needs some view with each id, and
   * callers get just View methods.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSendCode;

  private ActivityForgetBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode,
      @NonNull ClearEditText etPhone, @NonNull View line, @NonNull View line1, @NonNull View line2,
      @NonNull TextView tvCode, @NonNull TextView tvNext, @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.tvCode = tvCode;
    this.tvNext = tvNext;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree without parent layout params; the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's root, and passing parent lets the
    // root's layout_ attributes be turned into params for that parent.
    View root = inflater.inflate(R.layout.activity_forget, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException, since nothing
    // checks parent first.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.etCode;
      // findChildViewById searches only below rootView, so an id set on the root LinearLayout
      // itself would not be found here.
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPhone;
      ClearEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvSendCode;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      // Runs only after all eight finds succeed; a root of another ViewGroup type fails this cast
      // with ClassCastException.
      return new ActivityForgetBinding((LinearLayout) rootView, etCode, etPhone, line, line1, line2,
          tvCode, tvNext, tvSendCode);
    }
    // Because the lookups stop at the first failure, missing both tvCode and tvSendCode reports
    // only tvCode, in package:id/tvCode form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
