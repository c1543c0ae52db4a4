/*
 * Binds the activity_common_input_password layout to a ClearEditText, an ImageView, a plain View
 * and a TextView under a LinearLayout root. The inflate overloads create the view tree and hand it
 * to bind. bind finds the four children by ID in order and throws on the first one missing.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;
import com.belderix.project352.widget.ClearEditText;

public final class ActivityCommonInputPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ClearEditText, so a view of any other class under this ID makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ClearEditText etPassword;

  @NonNull
  public final ImageView ivSee;

  /**
   * Declared as a plain View, so any view class under the line1 ID is accepted.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView tvEnter;

  private ActivityCommonInputPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etPassword, @NonNull ImageView ivSee, @NonNull View line1,
      @NonNull TextView tvEnter) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.ivSee = ivSee;
    this.line1 = line1;
    this.tvEnter = tvEnter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonInputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's own root for bind. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_common_input_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonInputPasswordBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the failure path can name the ID that was not found.
    int id;
    missingId: {
      id = R.id.etPassword;
      ClearEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ivSee;
      ImageView ivSee = ViewBindings.findChildViewById(rootView, id);
      if (ivSee == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tvEnter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root must be a LinearLayout or the cast
      // throws.
      return new ActivityCommonInputPasswordBinding((LinearLayout) rootView, etPassword, ivSee,
          line1, tvEnter);
    }
    // For example, with ivSee missing, id is R.id.ivSee and the message ends with
    // package:id/ivSee.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
