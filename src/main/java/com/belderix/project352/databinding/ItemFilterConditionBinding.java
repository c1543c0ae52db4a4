/*
 * Keeps direct references to the views of one inflated item_filter_condition layout, so callers
 * reach each child without looking it up again. A caller either inflates the layout through one of
 * the two inflate overloads or passes an already inflated root to bind. Both paths end in bind,
 * which looks up all eight required children by ID and only then builds the holder. If any child
 * is absent, bind throws instead of returning a partly filled object, and getRoot hands back the
 * ConstraintLayout root it was given.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;
import com.belderix.project352.widget.MediumBoldTextView;

public final class ItemFilterConditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final MediumBoldTextView tvName;

  @NonNull
  public final TextView tvProductDate;

  @NonNull
  public final MediumBoldTextView tvSurplus;

  @NonNull
  public final TextView tvSurplusDate;

  @NonNull
  public final MediumBoldTextView tvSurplusWater;

  /**
   * vLine and vLine1 are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine1;

  private ItemFilterConditionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDes,
      @NonNull MediumBoldTextView tvName, @NonNull TextView tvProductDate,
      @NonNull MediumBoldTextView tvSurplus, @NonNull TextView tvSurplusDate,
      @NonNull MediumBoldTextView tvSurplusWater, @NonNull View vLine,
      @NonNull View vLine1) {
    this.rootView = rootView;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.tvProductDate = tvProductDate;
    this.tvSurplus = tvSurplus;
    this.tvSurplusDate = tvSurplusDate;
    this.tvSurplusWater = tvSurplusWater;
    this.vLine = vLine;
    this.vLine1 = vLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached, so
    // the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted, because inflating with true
    // returns the parent instead of the new root, and bind needs the root. Passing parent still
    // lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.item_filter_condition, parent, false);
    // With attachToParent true and a null parent, the addView call below throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterConditionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the ID that was not found. For example, if tv_name is absent, id equals R.id.tv_name
    // and the message names that resource.
    missingId: {
      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MediumBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_product_date;
      TextView tvProductDate = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDate == null) {
        break missingId;
      }

      id = R.id.tv_surplus;
      MediumBoldTextView tvSurplus = ViewBindings.findChildViewById(rootView, id);
      if (tvSurplus == null) {
        break missingId;
      }

      id = R.id.tv_surplus_date;
      TextView tvSurplusDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSurplusDate == null) {
        break missingId;
      }

      id = R.id.tv_surplus_water;
      MediumBoldTextView tvSurplusWater = ViewBindings.findChildViewById(rootView, id);
      if (tvSurplusWater == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; binding a root of another type
      // throws ClassCastException.
      return new ItemFilterConditionBinding((ConstraintLayout) rootView, tvDes, tvName,
          tvProductDate, tvSurplus, tvSurplusDate, tvSurplusWater, vLine, vLine1);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
