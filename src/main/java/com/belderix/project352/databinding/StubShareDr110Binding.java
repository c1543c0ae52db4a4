/*
 * Binds the stub_share_dr110 layout, whose ConstraintLayout root holds one LinearLayout and eight
 * text views for titles, values and temperature labels. Inflating goes through bind, which casts
 * the root first, then looks up the nine children by id in a fixed order and throws naming the
 * first one that is absent. The root is exposed twice, as getRoot and as clContent, and both refer
 * to the same object.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class StubShareDr110Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the very object returned by getRoot, so changes made through either reference apply to
   * one view.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Looked up first in bind, so if it is absent the error names ll_water even when later views are
   * also missing.
   */
  @NonNull
  public final LinearLayout llWater;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final TextView tvValueTemp;

  @NonNull
  public final TextView tvValueTemp2;

  @NonNull
  public final TextView tvValueTempTitle;

  @NonNull
  public final TextView tvValueTempTitle2;

  private StubShareDr110Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull LinearLayout llWater,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2, @NonNull TextView tvValue1,
      @NonNull TextView tvValue2, @NonNull TextView tvValueTemp, @NonNull TextView tvValueTemp2,
      @NonNull TextView tvValueTempTitle, @NonNull TextView tvValueTempTitle2) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.llWater = llWater;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValueTemp = tvValueTemp;
    this.tvValueTemp2 = tvValueTemp2;
    this.tvValueTempTitle = tvValueTempTitle;
    this.tvValueTempTitle2 = tvValueTempTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubShareDr110Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubShareDr110Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attaching happens below, and a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.stub_share_dr110, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root before any lookup, so a root that is not a ConstraintLayout throws
   * ClassCastException even when every child exists; the cast in the return then repeats on the
   * same object.
   */
  @NonNull
  public static StubShareDr110Binding bind(@NonNull View rootView) {
    // The root view itself is the clContent layout.
    ConstraintLayout clContent = (ConstraintLayout) rootView;

    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.ll_water;
      LinearLayout llWater = ViewBindings.findChildViewById(rootView, id);
      if (llWater == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvValue1;
      TextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = R.id.tvValue2;
      TextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      // From here the ids are snake_case, so an error for these views shows resource names such as
      // tv_value_temp rather than the field names.
      id = R.id.tv_value_temp;
      TextView tvValueTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvValueTemp == null) {
        break missingId;
      }

      id = R.id.tv_value_temp2;
      TextView tvValueTemp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValueTemp2 == null) {
        break missingId;
      }

      id = R.id.tv_value_temp_title;
      TextView tvValueTempTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvValueTempTitle == null) {
        break missingId;
      }

      id = R.id.tv_value_temp_title2;
      TextView tvValueTempTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValueTempTitle2 == null) {
        break missingId;
      }

      // rootView and clContent are passed as separate arguments but are the same instance, and the
      // constructor stores it in both fields.
      return new StubShareDr110Binding((ConstraintLayout) rootView, clContent, llWater, tvTitle1,
          tvTitle2, tvValue1, tvValue2, tvValueTemp, tvValueTemp2, tvValueTempTitle,
          tvValueTempTitle2);
    }
    // For example, if only tv_value_temp2 is missing, the six earlier lookups succeed, id holds
    // R.id.tv_value_temp2, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
