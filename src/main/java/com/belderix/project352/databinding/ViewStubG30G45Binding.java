/*
 * Holds typed references to the views of the view_stub_g30_g45 layout: a ConstraintLayout root
 * with three RelativeLayouts, three TextViews and a LinearLayout. Both inflate overloads end in
 * bind, which looks up each child by ID and builds an instance only after all seven are found.
 * getRoot hands back the root for adding to a hierarchy or setting as content. Every field is
 * final and set once in the private constructor, so callers read the public fields directly.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ViewStubG30G45Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout filterBottomLayout;

  @NonNull
  public final RelativeLayout filterMiddleLayout;

  @NonNull
  public final RelativeLayout filterTopLayout;

  @NonNull
  public final LinearLayout llEquipmentBg;

  @NonNull
  public final TextView tvFilterBottom;

  @NonNull
  public final TextView tvFilterMiddle;

  @NonNull
  public final TextView tvFilterTop;

  private ViewStubG30G45Binding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout filterBottomLayout, @NonNull RelativeLayout filterMiddleLayout,
      @NonNull RelativeLayout filterTopLayout, @NonNull LinearLayout llEquipmentBg,
      @NonNull TextView tvFilterBottom, @NonNull TextView tvFilterMiddle,
      @NonNull TextView tvFilterTop) {
    this.rootView = rootView;
    this.filterBottomLayout = filterBottomLayout;
    this.filterMiddleLayout = filterMiddleLayout;
    this.filterTopLayout = filterTopLayout;
    this.llEquipmentBg = llEquipmentBg;
    this.tvFilterBottom = tvFilterBottom;
    this.tvFilterMiddle = tvFilterMiddle;
    this.tvFilterTop = tvFilterTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubG30G45Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubG30G45Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached, with parent only supplying layout params; it is added
    // to parent below when asked, and bound either way.
    View root = inflater.inflate(R.layout.view_stub_g30_g45, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubG30G45Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so a break out of this labelled block leaves id
    // naming the view that was not found. Example: if tv_filter_middle is absent, the first five
    // lookups succeed, id equals R.id.tv_filter_middle, and the exception names that resource.
    // ViewBindings.findChildViewById searches the root's descendants, not the root itself.
    missingId: {
      id = R.id.filter_bottom_layout;
      RelativeLayout filterBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterBottomLayout == null) {
        break missingId;
      }

      id = R.id.filter_middle_layout;
      RelativeLayout filterMiddleLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterMiddleLayout == null) {
        break missingId;
      }

      id = R.id.filter_top_layout;
      RelativeLayout filterTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterTopLayout == null) {
        break missingId;
      }

      id = R.id.ll_equipment_bg;
      LinearLayout llEquipmentBg = ViewBindings.findChildViewById(rootView, id);
      if (llEquipmentBg == null) {
        break missingId;
      }

      id = R.id.tv_filter_bottom;
      TextView tvFilterBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterBottom == null) {
        break missingId;
      }

      id = R.id.tv_filter_middle;
      TextView tvFilterMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterMiddle == null) {
        break missingId;
      }

      id = R.id.tv_filter_top;
      TextView tvFilterTop = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTop == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewStubG30G45Binding((ConstraintLayout) rootView, filterBottomLayout,
          filterMiddleLayout, filterTopLayout, llEquipmentBg, tvFilterBottom, tvFilterMiddle,
          tvFilterTop);
    }
    // Reached only through a break, so a missing view fails as a NullPointerException carrying its
    // resource name instead of leaving a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
