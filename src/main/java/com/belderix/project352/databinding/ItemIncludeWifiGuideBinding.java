/*
 * Holds the icon ImageView and guide TextView of the item_include_wifi_guide layout under a
 * RelativeLayout root. inflate creates the layout, adds it to the parent if asked, and calls bind.
 * bind looks up iv_icon and then tv_guide, returning the holder only when both exist and otherwise
 * throwing with the missing ID's name.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ItemIncludeWifiGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvGuide;

  private ItemIncludeWifiGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvGuide) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvGuide = tvGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIncludeWifiGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncludeWifiGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind sees the root and not the parent; attaching with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_include_wifi_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncludeWifiGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If iv_icon is missing, tv_guide is never looked up and the error names iv_icon.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ItemIncludeWifiGuideBinding((RelativeLayout) rootView, ivIcon, tvGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
