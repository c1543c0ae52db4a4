/*
 * Binds the activity_pairing layout, a ConstraintLayout tree, to fourteen child views, including a
 * Lottie animation view, a custom PairStepView and a ProgressBar. inflate creates the tree and
 * delegates to bind. bind checks each id in a fixed sequence and either returns an instance whose
 * fields are all non-null or throws, naming the first id not found. Callers that already have an
 * inflated root can call bind directly, and get the same checks.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.belderix.project352.R;
import com.belderix.project352.widget.PairStepView;

public final class ActivityPairingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivPhone;

  /**
   * Although named layoutRipple, this field is a LottieAnimationView, while
   * ActivityPairingOldBinding binds the same id as a RippleLayout. The class comes from whichever
   * layout is inflated, and a view of another class under this id throws ClassCastException at the
   * lookup's assignment.
   */
  @NonNull
  public final LottieAnimationView layoutRipple;

  @NonNull
  public final PairStepView pairStepView;

  @NonNull
  public final ProgressBar pbPair;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tv32;

  @NonNull
  public final TextView tvWiFi;

  @NonNull
  public final View vLine;

  /**
   * Private, so instances exist only after bind has found every one of the fourteen views.
   */
  private ActivityPairingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDevice,
      @NonNull ImageView ivPhone, @NonNull LottieAnimationView layoutRipple,
      @NonNull PairStepView pairStepView, @NonNull ProgressBar pbPair, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv21, @NonNull TextView tv22, @NonNull TextView tv3,
      @NonNull TextView tv31, @NonNull TextView tv32, @NonNull TextView tvWiFi,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.ivPhone = ivPhone;
    this.layoutRipple = layoutRipple;
    this.pairStepView = pairStepView;
    this.pbPair = pbPair;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv3 = tv3;
    this.tv31 = tv31;
    this.tv32 = tv32;
    this.tvWiFi = tvWiFi;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPairingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container layout params are applied to the root, and the caller
    // attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build suitable layout params, while attaching stays under
    // attachToParent's control. When that flag is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_pairing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPairingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first null. For example, if only tv22 is missing, the first eight
    // lookups succeed, id is left at R.id.tv22, and tv3 through v_line are never searched.
    missingId: {
      id = R.id.ivDevice;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.layoutRipple;
      LottieAnimationView layoutRipple = ViewBindings.findChildViewById(rootView, id);
      if (layoutRipple == null) {
        break missingId;
      }

      // The resource id is pair_step_view, in snake_case, while the field is pairStepView. The
      // error message uses the resource name.
      id = R.id.pair_step_view;
      PairStepView pairStepView = ViewBindings.findChildViewById(rootView, id);
      if (pairStepView == null) {
        break missingId;
      }

      id = R.id.pbPair;
      ProgressBar pbPair = ViewBindings.findChildViewById(rootView, id);
      if (pbPair == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv21;
      TextView tv21 = ViewBindings.findChildViewById(rootView, id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tv22;
      TextView tv22 = ViewBindings.findChildViewById(rootView, id);
      if (tv22 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv31;
      TextView tv31 = ViewBindings.findChildViewById(rootView, id);
      if (tv31 == null) {
        break missingId;
      }

      id = R.id.tv32;
      TextView tv32 = ViewBindings.findChildViewById(rootView, id);
      if (tv32 == null) {
        break missingId;
      }

      id = R.id.tvWiFi;
      TextView tvWiFi = ViewBindings.findChildViewById(rootView, id);
      if (tvWiFi == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The seven TextViews from tv1 to tvWiFi are adjacent parameters of one type. Arguments must
      // match the constructor's order exactly, because a swap would compile and bind the wrong
      // views.
      return new ActivityPairingBinding((ConstraintLayout) rootView, ivDevice, ivPhone,
          layoutRipple, pairStepView, pbPair, tv1, tv2, tv21, tv22, tv3, tv31, tv32, tvWiFi, vLine);
    }
    // Reached only through a break, with id naming the failed lookup, so the message carries that
    // view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
