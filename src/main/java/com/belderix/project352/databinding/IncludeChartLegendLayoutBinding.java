/*
 * Binds the include_chart_legend_layout layout, whose ConstraintLayout root is exposed twice, as
 * getRoot and as layoutLegend, along with two colour views and four text views. inflate creates
 * the tree and passes it to bind. bind looks up the six children by id in order and builds the
 * binding only when all are present. A missing child raises a NullPointerException that names the
 * first id not found, and the views after it are never searched.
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

public final class IncludeChartLegendLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: it is the root itself, so changing its properties changes the view that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutLegend;

  @NonNull
  public final View legendBottomColor;

  @NonNull
  public final View legendTopColor;

  @NonNull
  public final TextView tvLegendBottom;

  @NonNull
  public final TextView tvLegendBottomValue;

  @NonNull
  public final TextView tvLegendTop;

  @NonNull
  public final TextView tvLegendTopValue;

  /**
   * Private, so instances come only from bind after all six lookups succeed.
   */
  private IncludeChartLegendLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutLegend, @NonNull View legendBottomColor,
      @NonNull View legendTopColor, @NonNull TextView tvLegendBottom,
      @NonNull TextView tvLegendBottomValue, @NonNull TextView tvLegendTop,
      @NonNull TextView tvLegendTopValue) {
    this.rootView = rootView;
    this.layoutLegend = layoutLegend;
    this.legendBottomColor = legendBottomColor;
    this.legendTopColor = legendTopColor;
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
  public static IncludeChartLegendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeChartLegendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated view, not the parent, comes back for bind. The parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.include_chart_legend_layout, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeChartLegendLayoutBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so after a break the error path can report which one was
    // missing.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-id check.
      ConstraintLayout layoutLegend = (ConstraintLayout) rootView;

      id = R.id.legendBottomColor;
      // Declared as a plain View, so any view type with this id is accepted.
      View legendBottomColor = ViewBindings.findChildViewById(rootView, id);
      if (legendBottomColor == null) {
        break missingId;
      }

      id = R.id.legendTopColor;
      View legendTopColor = ViewBindings.findChildViewById(rootView, id);
      if (legendTopColor == null) {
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

      // rootView is cast a second time here, and it refers to the same object as layoutLegend.
      return new IncludeChartLegendLayoutBinding((ConstraintLayout) rootView, layoutLegend,
          legendBottomColor, legendTopColor, tvLegendBottom, tvLegendBottomValue, tvLegendTop,
          tvLegendTopValue);
    }
    // Example: if legendBottomColor and legendTopColor are found but tvLegendBottom is missing, id
    // holds R.id.tvLegendBottom and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
