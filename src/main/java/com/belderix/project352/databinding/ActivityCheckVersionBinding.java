/*
 * Binds the activity_check_version layout, exposing ten child views as final fields: an ImageView,
 * a LinearLayout and eight TextViews, under a ConstraintLayout root. inflate creates the view tree
 * unattached, optionally adds it to a parent and passes it to bind. bind resolves each child by ID
 * in declaration order and returns a binding only when all ten exist. The first missing ID stops
 * the process with a NullPointerException that names it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivityCheckVersionBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a ConstraintLayout. No public field refers to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNewVersion;

  /**
   * Resolved as a LinearLayout, so if the layout has a view of another class under this ID, bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llUpdatingHint;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvUpdating1;

  @NonNull
  public final TextView tvUpdating2;

  @NonNull
  public final TextView tvVersionDesc;

  @NonNull
  public final TextView tvVersionMsg;

  @NonNull
  public final TextView tvVersionMsg1;

  @NonNull
  public final TextView tvVersionNew;

  /**
   * Only bind calls this, after checking each argument for null.
   */
  private ActivityCheckVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNewVersion, @NonNull LinearLayout llUpdatingHint,
      @NonNull TextView tvCurrentVersion, @NonNull TextView tvEnter,
      @NonNull TextView tvUpdating1, @NonNull TextView tvUpdating2,
      @NonNull TextView tvVersionDesc, @NonNull TextView tvVersionMsg,
      @NonNull TextView tvVersionMsg1, @NonNull TextView tvVersionNew) {
    this.rootView = rootView;
    this.ivNewVersion = ivNewVersion;
    this.llUpdatingHint = llUpdatingHint;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvEnter = tvEnter;
    this.tvUpdating1 = tvUpdating1;
    this.tvUpdating2 = tvUpdating2;
    this.tvVersionDesc = tvVersionDesc;
    this.tvVersionMsg = tvVersionMsg;
    this.tvVersionMsg1 = tvVersionMsg1;
    this.tvVersionNew = tvVersionNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root instead of the parent, which is
    // the view bind must receive. The parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_check_version, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckVersionBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the code after this block, with id set to the ID being
    // searched.
    missingId: {
      id = R.id.ivNewVersion;
      ImageView ivNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivNewVersion == null) {
        break missingId;
      }

      id = R.id.llUpdatingHint;
      LinearLayout llUpdatingHint = ViewBindings.findChildViewById(rootView, id);
      if (llUpdatingHint == null) {
        break missingId;
      }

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

      id = R.id.tvUpdating1;
      TextView tvUpdating1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdating1 == null) {
        break missingId;
      }

      id = R.id.tvUpdating2;
      TextView tvUpdating2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdating2 == null) {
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

      // tvVersionMsg1 and tvVersionMsg are separate IDs with separate lookups, and either one
      // missing makes bind fail.
      id = R.id.tvVersionMsg1;
      TextView tvVersionMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionMsg1 == null) {
        break missingId;
      }

      id = R.id.tvVersionNew;
      TextView tvVersionNew = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionNew == null) {
        break missingId;
      }

      // Built only after all ten lookups return non-null. The root cast fails with
      // ClassCastException for a root that is not a ConstraintLayout.
      return new ActivityCheckVersionBinding((ConstraintLayout) rootView, ivNewVersion,
          llUpdatingHint, tvCurrentVersion, tvEnter, tvUpdating1, tvUpdating2, tvVersionDesc,
          tvVersionMsg, tvVersionMsg1, tvVersionNew);
    }
    // For example, if tvUpdating2 is absent, the checks never reach tvVersionDesc and the message
    // ends with package:id/tvUpdating2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
