/*
 * Wraps the include_wifi_guide layout in typed fields: a ConstraintLayout root holding an
 * ImageView, a RecyclerView, a plain View and a ViewPager2. Both inflate overloads end in bind,
 * which resolves the four children by their underscored ids in a fixed order. bind returns a
 * binding only when all four are present, and otherwise throws naming the first id it could not
 * find.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belderix.project352.R;

public final class IncludeWifiGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView rvIndicator;

  /**
   * Typed as plain View, so any widget carrying the v_bg id satisfies the lookup.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final ViewPager2 viewPager;

  private IncludeWifiGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClear,
      @NonNull RecyclerView rvIndicator, @NonNull View vBg, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivClear = ivClear;
    this.rvIndicator = rvIndicator;
    this.vBg = vBg;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root's layout_ attributes are not applied and the view is returned
   * unattached.
   */
  @NonNull
  public static IncludeWifiGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWifiGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the result is always this layout's ConstraintLayout root;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.include_wifi_guide, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWifiGuideBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the first missing view can be named in the error.
    int id;
    missingId: {
      // Layout ids use underscores while fields use camel case, so renaming one side means editing
      // both the lookup id and the field.
      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.rv_indicator;
      RecyclerView rvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rvIndicator == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast runs only after all lookups pass, so a non-ConstraintLayout root with all
      // four children throws ClassCastException here.
      return new IncludeWifiGuideBinding((ConstraintLayout) rootView, ivClear, rvIndicator, vBg,
          viewPager);
    }
    // Reached only by a break: if view_pager is absent, the other three lookups pass, id stays
    // R.id.view_pager, and the message ends with a name of the form package:id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
