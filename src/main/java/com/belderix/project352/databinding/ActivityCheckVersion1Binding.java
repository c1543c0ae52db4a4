/*
 * Binds the activity_check_version1 layout: an ImageView and four TextViews under a
 * ConstraintLayout root, all held as final fields. The two inflate overloads lead into bind, which
 * resolves the five IDs in a fixed order. It constructs the binding only when every one is found,
 * and otherwise throws with the name of the first missing ID.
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

public final class ActivityCheckVersion1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNewVersion;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvVersionDesc;

  @NonNull
  public final TextView tvVersionMsg;

  private ActivityCheckVersion1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNewVersion, @NonNull TextView tvCurrentVersion,
      @NonNull TextView tvEnter, @NonNull TextView tvVersionDesc, @NonNull TextView tvVersionMsg) {
    this.rootView = rootView;
    this.ivNewVersion = ivNewVersion;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvEnter = tvEnter;
    this.tvVersionDesc = tvVersionDesc;
    this.tvVersionMsg = tvVersionMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckVersion1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no container layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckVersion1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root. Attaching, if asked, is
    // done next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_check_version1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckVersion1Binding bind(@NonNull View rootView) {
    // Tracks the lookup underway so that the code after the labeled block can report it.
    int id;
    missingId: {
      id = R.id.ivNewVersion;
      ImageView ivNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivNewVersion == null) {
        break missingId;
      }

      // Order matters only for reporting: if both tvCurrentVersion and tvEnter are missing, the
      // error names tvCurrentVersion because it is checked first.
      id = R.id.tvCurrentVersion;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tvEnter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tvVersionDesc;
      TextView tvVersionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionDesc == null) {
        break missingId;
      }

      id = R.id.tvVersionMsg;
      TextView tvVersionMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionMsg == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityCheckVersion1Binding((ConstraintLayout) rootView, ivNewVersion,
          tvCurrentVersion, tvEnter, tvVersionDesc, tvVersionMsg);
    }
    // getResourceName resolves the int ID to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
