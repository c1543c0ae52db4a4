/*
 * Binds the soft-AP scan layout, a LinearLayout root with a Lottie animation view and two text
 * views, to typed fields. inflate creates the view tree from the layout resource and passes its
 * root to bind. bind looks each child up by id in field order and throws a NullPointerException
 * naming the first id it cannot resolve, so a binding always holds all three views.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.belderix.project352.R;

public final class ActivityPairScanSoftApBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a LottieAnimationView, so the lookup below only matches a view of that type.
   */
  @NonNull
  public final LottieAnimationView layoutRipple;

  @NonNull
  public final TextView tvClickTips;

  @NonNull
  public final TextView tvNotSoftAP;

  private ActivityPairScanSoftApBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView layoutRipple, @NonNull TextView tvClickTips,
      @NonNull TextView tvNotSoftAP) {
    this.rootView = rootView;
    this.layoutRipple = layoutRipple;
    this.tvClickTips = tvClickTips;
    this.tvNotSoftAP = tvNotSoftAP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPairScanSoftApBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPairScanSoftApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching follows the flag through
    // addView, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_pair_scan_soft_ap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPairScanSoftApBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported in the exception.
    int id;
    // id is set before each lookup, so if tvClickTips is missing, layoutRipple passes first and
    // the message names tvClickTips.
    missingId: {
      id = R.id.layoutRipple;
      LottieAnimationView layoutRipple = ViewBindings.findChildViewById(rootView, id);
      if (layoutRipple == null) {
        break missingId;
      }

      id = R.id.tvClickTips;
      TextView tvClickTips = ViewBindings.findChildViewById(rootView, id);
      if (tvClickTips == null) {
        break missingId;
      }

      id = R.id.tvNotSoftAP;
      TextView tvNotSoftAP = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSoftAP == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException here.
      return new ActivityPairScanSoftApBinding((LinearLayout) rootView, layoutRipple, tvClickTips,
          tvNotSoftAP);
    }
    // The missing view is named by its full resource name, not by its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
