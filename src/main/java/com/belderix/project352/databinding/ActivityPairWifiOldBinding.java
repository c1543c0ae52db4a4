/*
 * Binds the activity_pair_wifi_old layout, a ConstraintLayout tree, to eight child views held in
 * public final fields. The inflate overloads build the tree and pass its root to bind. bind looks
 * up each child in a fixed order and returns an instance only when all are present. If any is
 * missing, it throws a NullPointerException naming the first missing id.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;
import com.belderix.project352.widget.ClearEditText;

public final class ActivityPairWifiOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ClearEditText, while ActivityPairWifiBinding binds its etPassword as a plain
   * EditText. Code serving both layouts can rely only on the EditText behaviour they share.
   */
  @NonNull
  public final ClearEditText etPassword;

  @NonNull
  public final EditText etSSID;

  @NonNull
  public final ImageView ivSee;

  @NonNull
  public final ImageView ivWiFi;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvWiFi;

  /**
   * Private, so every instance comes from bind with all eight views already checked non-null.
   */
  private ActivityPairWifiOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText etPassword, @NonNull EditText etSSID, @NonNull ImageView ivSee,
      @NonNull ImageView ivWiFi, @NonNull View line1, @NonNull View line2, @NonNull TextView tvNext,
      @NonNull TextView tvWiFi) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etSSID = etSSID;
    this.ivSee = ivSee;
    this.ivWiFi = ivWiFi;
    this.line1 = line1;
    this.line2 = line2;
    this.tvNext = tvNext;
    this.tvWiFi = tvWiFi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPairWifiOldBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params, and the caller must attach the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPairWifiOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding to it happens in the next step, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pair_wifi_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPairWifiOldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first null ends the search. For example, if ivSee and line2 are both absent, id becomes
    // R.id.ivSee, the break fires, and the message reports ivSee only; line2 surfaces after ivSee
    // is restored.
    missingId: {
      id = R.id.etPassword;
      ClearEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etSSID;
      EditText etSSID = ViewBindings.findChildViewById(rootView, id);
      if (etSSID == null) {
        break missingId;
      }

      id = R.id.ivSee;
      ImageView ivSee = ViewBindings.findChildViewById(rootView, id);
      if (ivSee == null) {
        break missingId;
      }

      id = R.id.ivWiFi;
      ImageView ivWiFi = ViewBindings.findChildViewById(rootView, id);
      if (ivWiFi == null) {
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

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvWiFi;
      TextView tvWiFi = ViewBindings.findChildViewById(rootView, id);
      if (tvWiFi == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type throws ClassCastException
      // after all lookups succeed.
      return new ActivityPairWifiOldBinding((ConstraintLayout) rootView, etPassword, etSSID, ivSee,
          ivWiFi, line1, line2, tvNext, tvWiFi);
    }
    // id holds the lookup that failed, so the message gives that view's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
