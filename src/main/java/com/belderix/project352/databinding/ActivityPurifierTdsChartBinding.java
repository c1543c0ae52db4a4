/*
 * Binds the activity_purifier_tds_chart layout, whose LinearLayout root contains one LineChart
 * with the ID chart. bind confirms the chart exists and wraps it together with the root, and
 * inflate inflates the layout before calling bind.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.belderix.project352.R;

public final class ActivityPurifierTdsChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart chart;

  private ActivityPurifierTdsChartBinding(@NonNull LinearLayout rootView,
      @NonNull LineChart chart) {
    this.rootView = rootView;
    this.chart = chart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurifierTdsChartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurifierTdsChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout root as the result; when attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_purifier_tds_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurifierTdsChartBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      return new ActivityPurifierTdsChartBinding((LinearLayout) rootView, chart);
    }
    // The chart lookup is the only one, so reaching this line means R.id.chart was not found under
    // rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
