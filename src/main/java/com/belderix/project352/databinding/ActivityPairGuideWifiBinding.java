/*
 * Binds the Wi-Fi pair-guide layout, a ConstraintLayout root with a tips image and two text views,
 * to typed fields. inflate produces the tree and hands the root to bind, which can also be called
 * on a root that already exists. bind resolves the three ids in order and throws a
 * NullPointerException with the name of the first missing one.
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

public final class ActivityPairGuideWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPairTips;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvPairTip;

  private ActivityPairGuideWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPairTips, @NonNull TextView tvJoin, @NonNull TextView tvPairTip) {
    this.rootView = rootView;
    this.ivPairTips = ivPairTips;
    this.tvJoin = tvJoin;
    this.tvPairTip = tvPairTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPairGuideWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPairGuideWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that attaching follows the caller's flag through addView; a
    // null parent with the flag set fails there.
    View root = inflater.inflate(R.layout.activity_pair_guide_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPairGuideWifiBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported in the exception.
    int id;
    // After a break, id is the id that failed: if only tvPairTip is absent, the image and tvJoin
    // lookups pass and the message names tvPairTip.
    missingId: {
      id = R.id.ivPairTips;
      ImageView ivPairTips = ViewBindings.findChildViewById(rootView, id);
      if (ivPairTips == null) {
        break missingId;
      }

      id = R.id.tvJoin;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tvPairTip;
      TextView tvPairTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPairTip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityPairGuideWifiBinding((ConstraintLayout) rootView, ivPairTips, tvJoin,
          tvPairTip);
    }
    // The message uses the resource name so the absent view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
