/*
 * Keeps typed references to the views of the activity_device_amount_linechart layout: an
 * MPAndroidChart LineChart, a RadioGroup, three RadioButtons and a TextView. inflate produces the
 * tree and passes its root to bind. bind resolves the six required descendants in order and builds
 * an immutable holder, or throws if any is absent.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.belderix.project352.R;

public final class ActivityDeviceAmountLinechartBinding implements ViewBinding {
  /**
   * The root is a LinearLayout here, so both the cast in bind and the return type of getRoot
   * depend on that layout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final RadioGroup rgAmountCategory;

  @NonNull
  public final RadioButton tvDay;

  @NonNull
  public final RadioButton tvMonth;

  @NonNull
  public final TextView tvSelectedAQI;

  @NonNull
  public final RadioButton tvWeek;

  private ActivityDeviceAmountLinechartBinding(@NonNull LinearLayout rootView,
      @NonNull LineChart chart, @NonNull RadioGroup rgAmountCategory, @NonNull RadioButton tvDay,
      @NonNull RadioButton tvMonth, @NonNull TextView tvSelectedAQI, @NonNull RadioButton tvWeek) {
    this.rootView = rootView;
    this.chart = chart;
    this.rgAmountCategory = rgAmountCategory;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvSelectedAQI = tvSelectedAQI;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAmountLinechartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAmountLinechartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the returned View is the layout root.
    // Attachment, if requested, happens next through addView, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_device_amount_linechart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAmountLinechartBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Each lookup either fills a local or breaks to the throw with id still set. chart is tried
    // first, so a layout without a chart id reports chart even if other ids are missing too.
    missingId: {
      id = R.id.chart;
      // findChildViewById returns the declared local type, so a view of another class under this
      // id fails with ClassCastException at the assignment.
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.rgAmountCategory;
      RadioGroup rgAmountCategory = ViewBindings.findChildViewById(rootView, id);
      if (rgAmountCategory == null) {
        break missingId;
      }

      id = R.id.tvDay;
      RadioButton tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      RadioButton tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvSelectedAQI;
      TextView tvSelectedAQI = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedAQI == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      RadioButton tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // Reached only once all six views were found.
      return new ActivityDeviceAmountLinechartBinding((LinearLayout) rootView, chart,
          rgAmountCategory, tvDay, tvMonth, tvSelectedAQI, tvWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resolved resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
