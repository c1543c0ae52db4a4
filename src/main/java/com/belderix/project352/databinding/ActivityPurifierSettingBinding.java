/*
 * Binds the activity_purifier_setting layout: a LinearLayout root with two RelativeLayout rows,
 * layoutProduce and layoutSingle, and the TextViews tvProduceValue and tvSingleValue. Callers
 * either inflate it or pass an existing root to bind. bind resolves the four IDs in that order and
 * fails on the first that is absent, so a returned instance has every field set.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivityPurifierSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutProduce;

  @NonNull
  public final RelativeLayout layoutSingle;

  @NonNull
  public final TextView tvProduceValue;

  @NonNull
  public final TextView tvSingleValue;

  /**
   * Private constructor; instances exist only once bind has found all four views.
   */
  private ActivityPurifierSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutProduce, @NonNull RelativeLayout layoutSingle,
      @NonNull TextView tvProduceValue, @NonNull TextView tvSingleValue) {
    this.rootView = rootView;
    this.layoutProduce = layoutProduce;
    this.layoutSingle = layoutSingle;
    this.tvProduceValue = tvProduceValue;
    this.tvSingleValue = tvSingleValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with no parent and no attach.
   */
  @NonNull
  public static ActivityPurifierSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurifierSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false, so this call returns the layout root itself; attachment, if asked
    // for, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_purifier_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurifierSettingBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to report its resource name.
    int id;
    // If layoutProduce and layoutSingle resolve but tvProduceValue does not, the block is left
    // with id equal to R.id.tvProduceValue, and tvSingleValue is never looked up.
    missingId: {
      id = R.id.layoutProduce;
      RelativeLayout layoutProduce = ViewBindings.findChildViewById(rootView, id);
      if (layoutProduce == null) {
        break missingId;
      }

      id = R.id.layoutSingle;
      RelativeLayout layoutSingle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingle == null) {
        break missingId;
      }

      id = R.id.tvProduceValue;
      TextView tvProduceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProduceValue == null) {
        break missingId;
      }

      id = R.id.tvSingleValue;
      TextView tvSingleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleValue == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException when rootView is not a LinearLayout.
      return new ActivityPurifierSettingBinding((LinearLayout) rootView, layoutProduce, layoutSingle,
          tvProduceValue, tvSingleValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
