/*
 * Binds the include_chart_marker_layout layout: a ConstraintLayout root plus two colour views and
 * five text views, among them a date field. inflate builds the tree and bind fills the fields.
 * bind searches the seven children by id in a fixed order, and stops at the first absent one with
 * a NullPointerException that carries its resource name. The binding is built only when every
 * lookup succeeds, and its fields never change after construction.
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

public final class IncludeChartMarkerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View legendBottomColor;

  @NonNull
  public final View legendTopColor;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLegendBottom;

  @NonNull
  public final TextView tvLegendBottomValue;

  @NonNull
  public final TextView tvLegendTop;

  @NonNull
  public final TextView tvLegendTopValue;

  /**
   * Private, so the only way in is through bind, which has already null-checked each argument.
   */
  private IncludeChartMarkerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View legendBottomColor, @NonNull View legendTopColor, @NonNull TextView tvDate,
      @NonNull TextView tvLegendBottom, @NonNull TextView tvLegendBottomValue,
      @NonNull TextView tvLegendTop, @NonNull TextView tvLegendTopValue) {
    this.rootView = rootView;
    this.legendBottomColor = legendBottomColor;
    this.legendTopColor = legendTopColor;
    this.tvDate = tvDate;
    this.tvLegendBottom = tvLegendBottom;
    this.tvLegendBottomValue = tvLegendBottomValue;
    this.tvLegendTop = tvLegendTop;
    this.tvLegendTopValue = tvLegendTopValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChartMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeChartMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so this call returns the inflated view itself, which bind requires. The
    // parent only lends its layout params.
    View root = inflater.inflate(R.layout.include_chart_marker_layout, parent, false);
    // Calling with attachToParent true and a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeChartMarkerLayoutBinding bind(@NonNull View rootView) {
    // Tracks which id is being resolved, so a failed lookup can be reported by name after the
    // labeled block.
    int id;
    // A null result breaks out here and skips the return. Only the error path below follows the
    // block.
    missingId: {
      id = R.id.legendBottomColor;
      View legendBottomColor = ViewBindings.findChildViewById(rootView, id);
      if (legendBottomColor == null) {
        break missingId;
      }

      id = R.id.legendTopColor;
      View legendTopColor = ViewBindings.findChildViewById(rootView, id);
      if (legendTopColor == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLegendBottom;
      TextView tvLegendBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvLegendBottom == null) {
        break missingId;
      }

      id = R.id.tvLegendBottomValue;
      TextView tvLegendBottomValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLegendBottomValue == null) {
        break missingId;
      }

      id = R.id.tvLegendTop;
      TextView tvLegendTop = ViewBindings.findChildViewById(rootView, id);
      if (tvLegendTop == null) {
        break missingId;
      }

      id = R.id.tvLegendTopValue;
      TextView tvLegendTopValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLegendTopValue == null) {
        break missingId;
      }

      // Unlike the legend binding, the root is cast only at this point, so a non-ConstraintLayout
      // root with all children present fails here with ClassCastException.
      return new IncludeChartMarkerLayoutBinding((ConstraintLayout) rootView, legendBottomColor,
          legendTopColor, tvDate, tvLegendBottom, tvLegendBottomValue, tvLegendTop,
          tvLegendTopValue);
    }
    // Example: if the first two views and tvDate are found but tvLegendBottom is not, id equals
    // R.id.tvLegendBottom, and its resource name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
