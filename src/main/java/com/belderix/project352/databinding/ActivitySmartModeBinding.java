/*
 * Wraps the activity_smart_mode layout in a typed holder. inflate builds the view tree, bind looks
 * up twenty-nine required children by id, and the private constructor stores them alongside the
 * LinearLayout root in public final fields. The children are six image views, one nested
 * LinearLayout and sixteen text views. The rest are six ConstraintLayout containers whose ids pair
 * an On and an Off form for each of HCHO, PM25 and TVOC. Both inflate overloads end in bind, and
 * bind returns only through the constructor, so every instance has all fields set. Otherwise a
 * NullPointerException names the first id not found.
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

/**
 * getRoot returns the LinearLayout type, narrowing the View that ViewBinding declares.
 */
public final class ActivitySmartModeBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout. It is the top of the tree, not one of the
   * looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIcon3;

  @NonNull
  public final ImageView ivIcon4;

  @NonNull
  public final ImageView ivIconOffTVOC;

  @NonNull
  public final ImageView ivIconTVOC;

  /**
   * The Off and On containers for a suffix are separate ids, and each one is required, so the
   * layout must hold both. The lookups use findViewById, which ignores visibility, so a hidden
   * container still counts as found.
   */
  @NonNull
  public final ConstraintLayout laySwitchOffHCHO;

  @NonNull
  public final ConstraintLayout laySwitchOffPM25;

  @NonNull
  public final ConstraintLayout laySwitchOffTVOC;

  @NonNull
  public final ConstraintLayout laySwitchOnHCHO;

  @NonNull
  public final ConstraintLayout laySwitchOnPM25;

  @NonNull
  public final ConstraintLayout laySwitchOnTVOC;

  /**
   * A LinearLayout nested below the root and looked up like the rest. A view of another type under
   * this id would fail at the generic assignment in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutSmartModeTip;

  /**
   * staticTv through tvTVOCValue2 are sixteen text views. The suffix-free and numbered names are
   * distinct ids, each looked up separately.
   */
  @NonNull
  public final TextView staticTv;

  @NonNull
  public final TextView staticTv2;

  @NonNull
  public final TextView staticTvOffTVOC;

  @NonNull
  public final TextView staticTvTVOC;

  @NonNull
  public final TextView tvHCHOValue;

  @NonNull
  public final TextView tvHCHOValue2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvName3;

  @NonNull
  public final TextView tvName4;

  @NonNull
  public final TextView tvNameOffTVOC;

  @NonNull
  public final TextView tvNameTVOC;

  @NonNull
  public final TextView tvPM25Value;

  @NonNull
  public final TextView tvPM25Value2;

  @NonNull
  public final TextView tvTVOCValue;

  @NonNull
  public final TextView tvTVOCValue2;

  /**
   * Takes thirty references: the root first, then the twenty-nine children in the same order bind
   * finds them. It only assigns, relying on bind for the null checks.
   */
  private ActivitySmartModeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivIcon2, @NonNull ImageView ivIcon3, @NonNull ImageView ivIcon4,
      @NonNull ImageView ivIconOffTVOC, @NonNull ImageView ivIconTVOC,
      @NonNull ConstraintLayout laySwitchOffHCHO, @NonNull ConstraintLayout laySwitchOffPM25,
      @NonNull ConstraintLayout laySwitchOffTVOC, @NonNull ConstraintLayout laySwitchOnHCHO,
      @NonNull ConstraintLayout laySwitchOnPM25, @NonNull ConstraintLayout laySwitchOnTVOC,
      @NonNull LinearLayout layoutSmartModeTip, @NonNull TextView staticTv,
      @NonNull TextView staticTv2, @NonNull TextView staticTvOffTVOC,
      @NonNull TextView staticTvTVOC, @NonNull TextView tvHCHOValue,
      @NonNull TextView tvHCHOValue2, @NonNull TextView tvName, @NonNull TextView tvName2,
      @NonNull TextView tvName3, @NonNull TextView tvName4, @NonNull TextView tvNameOffTVOC,
      @NonNull TextView tvNameTVOC, @NonNull TextView tvPM25Value, @NonNull TextView tvPM25Value2,
      @NonNull TextView tvTVOCValue, @NonNull TextView tvTVOCValue2) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.ivIcon4 = ivIcon4;
    this.ivIconOffTVOC = ivIconOffTVOC;
    this.ivIconTVOC = ivIconTVOC;
    this.laySwitchOffHCHO = laySwitchOffHCHO;
    this.laySwitchOffPM25 = laySwitchOffPM25;
    this.laySwitchOffTVOC = laySwitchOffTVOC;
    this.laySwitchOnHCHO = laySwitchOnHCHO;
    this.laySwitchOnPM25 = laySwitchOnPM25;
    this.laySwitchOnTVOC = laySwitchOnTVOC;
    this.layoutSmartModeTip = layoutSmartModeTip;
    this.staticTv = staticTv;
    this.staticTv2 = staticTv2;
    this.staticTvOffTVOC = staticTvOffTVOC;
    this.staticTvTVOC = staticTvTVOC;
    this.tvHCHOValue = tvHCHOValue;
    this.tvHCHOValue2 = tvHCHOValue2;
    this.tvName = tvName;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvName4 = tvName4;
    this.tvNameOffTVOC = tvNameOffTVOC;
    this.tvNameTVOC = tvNameTVOC;
    this.tvPM25Value = tvPM25Value;
    this.tvPM25Value2 = tvPM25Value2;
    this.tvTVOCValue = tvTVOCValue;
    this.tvTVOCValue2 = tvTVOCValue2;
  }

  /**
   * Returns the root stored at construction, without any lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the view is created detached and without parent
   * layout params.
   */
  @NonNull
  public static ActivitySmartModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static ActivitySmartModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout root.
    // With true it would return the parent, which bind could not use as this root.
    View root = inflater.inflate(R.layout.activity_smart_mode, parent, false);
    // Adding by hand afterwards gives the same attachment while keeping the root reference in
    // hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree containing all twenty-nine ids, not only one from inflate. Lookups run
   * in field order, and the first failure stops the rest.
   */
  @NonNull
  public static ActivitySmartModeBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // id is set before every lookup so that at a break it names the view that was not found. For
      // example, if ivIcon through ivIcon4 are found and ivIconOffTVOC is not, id is
      // R.id.ivIconOffTVOC when the block exits.
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivIcon2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.ivIcon3;
      ImageView ivIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon3 == null) {
        break missingId;
      }

      id = R.id.ivIcon4;
      ImageView ivIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon4 == null) {
        break missingId;
      }

      id = R.id.ivIconOffTVOC;
      ImageView ivIconOffTVOC = ViewBindings.findChildViewById(rootView, id);
      if (ivIconOffTVOC == null) {
        break missingId;
      }

      id = R.id.ivIconTVOC;
      ImageView ivIconTVOC = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTVOC == null) {
        break missingId;
      }

      // The six containers are checked Off first, then On, each in the order HCHO, PM25, TVOC,
      // matching the field order.
      id = R.id.laySwitchOffHCHO;
      ConstraintLayout laySwitchOffHCHO = ViewBindings.findChildViewById(rootView, id);
      if (laySwitchOffHCHO == null) {
        break missingId;
      }

      id = R.id.laySwitchOffPM25;
      ConstraintLayout laySwitchOffPM25 = ViewBindings.findChildViewById(rootView, id);
      if (laySwitchOffPM25 == null) {
        break missingId;
      }

      id = R.id.laySwitchOffTVOC;
      ConstraintLayout laySwitchOffTVOC = ViewBindings.findChildViewById(rootView, id);
      if (laySwitchOffTVOC == null) {
        break missingId;
      }

      id = R.id.laySwitchOnHCHO;
      ConstraintLayout laySwitchOnHCHO = ViewBindings.findChildViewById(rootView, id);
      if (laySwitchOnHCHO == null) {
        break missingId;
      }

      id = R.id.laySwitchOnPM25;
      ConstraintLayout laySwitchOnPM25 = ViewBindings.findChildViewById(rootView, id);
      if (laySwitchOnPM25 == null) {
        break missingId;
      }

      id = R.id.laySwitchOnTVOC;
      ConstraintLayout laySwitchOnTVOC = ViewBindings.findChildViewById(rootView, id);
      if (laySwitchOnTVOC == null) {
        break missingId;
      }

      id = R.id.layoutSmartModeTip;
      LinearLayout layoutSmartModeTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmartModeTip == null) {
        break missingId;
      }

      id = R.id.staticTv;
      TextView staticTv = ViewBindings.findChildViewById(rootView, id);
      if (staticTv == null) {
        break missingId;
      }

      id = R.id.staticTv2;
      TextView staticTv2 = ViewBindings.findChildViewById(rootView, id);
      if (staticTv2 == null) {
        break missingId;
      }

      id = R.id.staticTvOffTVOC;
      TextView staticTvOffTVOC = ViewBindings.findChildViewById(rootView, id);
      if (staticTvOffTVOC == null) {
        break missingId;
      }

      id = R.id.staticTvTVOC;
      TextView staticTvTVOC = ViewBindings.findChildViewById(rootView, id);
      if (staticTvTVOC == null) {
        break missingId;
      }

      id = R.id.tvHCHOValue;
      TextView tvHCHOValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHCHOValue == null) {
        break missingId;
      }

      id = R.id.tvHCHOValue2;
      TextView tvHCHOValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHCHOValue2 == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvName2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tvName3;
      TextView tvName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvName3 == null) {
        break missingId;
      }

      id = R.id.tvName4;
      TextView tvName4 = ViewBindings.findChildViewById(rootView, id);
      if (tvName4 == null) {
        break missingId;
      }

      id = R.id.tvNameOffTVOC;
      TextView tvNameOffTVOC = ViewBindings.findChildViewById(rootView, id);
      if (tvNameOffTVOC == null) {
        break missingId;
      }

      id = R.id.tvNameTVOC;
      TextView tvNameTVOC = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTVOC == null) {
        break missingId;
      }

      id = R.id.tvPM25Value;
      TextView tvPM25Value = ViewBindings.findChildViewById(rootView, id);
      if (tvPM25Value == null) {
        break missingId;
      }

      id = R.id.tvPM25Value2;
      TextView tvPM25Value2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPM25Value2 == null) {
        break missingId;
      }

      id = R.id.tvTVOCValue;
      TextView tvTVOCValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTVOCValue == null) {
        break missingId;
      }

      id = R.id.tvTVOCValue2;
      TextView tvTVOCValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTVOCValue2 == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups found a view. The cast requires the passed root
      // itself to be a LinearLayout and throws ClassCastException otherwise.
      return new ActivitySmartModeBinding((LinearLayout) rootView, ivIcon, ivIcon2, ivIcon3,
          ivIcon4, ivIconOffTVOC, ivIconTVOC, laySwitchOffHCHO, laySwitchOffPM25, laySwitchOffTVOC,
          laySwitchOnHCHO, laySwitchOnPM25, laySwitchOnTVOC, layoutSmartModeTip, staticTv, staticTv2,
          staticTvOffTVOC, staticTvTVOC, tvHCHOValue, tvHCHOValue2, tvName, tvName2, tvName3,
          tvName4, tvNameOffTVOC, tvNameTVOC, tvPM25Value, tvPM25Value2, tvTVOCValue, tvTVOCValue2);
    }
    // Reached only by a break, with id holding the first missing view. getResourceName turns it
    // into the package:type/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
