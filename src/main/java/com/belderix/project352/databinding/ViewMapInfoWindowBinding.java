/*
 * Binds a layout rooted in a LinearLayout to thirteen TextView fields and one plain View. Both
 * inflate overloads and direct calls end in bind, which checks all fourteen ids one after another
 * and builds the object only when every one is found. A failed lookup stops the chain at once,
 * leaving later ids unsearched, and becomes a NullPointerException naming that id.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ViewMapInfoWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three title fields are looked up like the pop fields and are just as required; a layout
   * lacking any of them cannot be bound.
   */
  @NonNull
  public final TextView no2Title;

  @NonNull
  public final TextView o3Title;

  @NonNull
  public final TextView pm25Title;

  @NonNull
  public final TextView popAddress;

  @NonNull
  public final TextView popAqi;

  @NonNull
  public final TextView popCo;

  @NonNull
  public final TextView popNo2;

  @NonNull
  public final TextView popO3;

  @NonNull
  public final TextView popPm10;

  @NonNull
  public final TextView popPm25;

  @NonNull
  public final TextView popSo2;

  @NonNull
  public final TextView popTime;

  @NonNull
  public final TextView tvAqiDesc;

  /**
   * Typed as plain View, so bind accepts any view class under v_aqi_dot; callers needing a
   * subclass must cast.
   */
  @NonNull
  public final View vAqiDot;

  /**
   * Parameters follow the same order as the lookups in bind; since most share the TextView type,
   * swapping two arguments would still compile but wire the wrong views.
   */
  private ViewMapInfoWindowBinding(@NonNull LinearLayout rootView, @NonNull TextView no2Title,
      @NonNull TextView o3Title, @NonNull TextView pm25Title, @NonNull TextView popAddress,
      @NonNull TextView popAqi, @NonNull TextView popCo, @NonNull TextView popNo2,
      @NonNull TextView popO3, @NonNull TextView popPm10, @NonNull TextView popPm25,
      @NonNull TextView popSo2, @NonNull TextView popTime, @NonNull TextView tvAqiDesc,
      @NonNull View vAqiDot) {
    this.rootView = rootView;
    this.no2Title = no2Title;
    this.o3Title = o3Title;
    this.pm25Title = pm25Title;
    this.popAddress = popAddress;
    this.popAqi = popAqi;
    this.popCo = popCo;
    this.popNo2 = popNo2;
    this.popO3 = popO3;
    this.popPm10 = popPm10;
    this.popPm25 = popPm25;
    this.popSo2 = popSo2;
    this.popTime = popTime;
    this.tvAqiDesc = tvAqiDesc;
    this.vAqiDot = vAqiDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMapInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes resolve against it, while false defers
    // attachment to the branch below.
    View root = inflater.inflate(R.layout.view_map_info_window, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with null, addView is invoked
      // on null and throws NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMapInfoWindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Fourteen lookups follow in a fixed order; for a tree missing both pop_co and pop_time, the
      // chain stops at pop_co, so only that id is reported.
      id = R.id.no2_title;
      TextView no2Title = ViewBindings.findChildViewById(rootView, id);
      if (no2Title == null) {
        break missingId;
      }

      id = R.id.o3_title;
      TextView o3Title = ViewBindings.findChildViewById(rootView, id);
      if (o3Title == null) {
        break missingId;
      }

      id = R.id.pm25_title;
      TextView pm25Title = ViewBindings.findChildViewById(rootView, id);
      if (pm25Title == null) {
        break missingId;
      }

      id = R.id.pop_address;
      TextView popAddress = ViewBindings.findChildViewById(rootView, id);
      if (popAddress == null) {
        break missingId;
      }

      id = R.id.pop_aqi;
      TextView popAqi = ViewBindings.findChildViewById(rootView, id);
      if (popAqi == null) {
        break missingId;
      }

      id = R.id.pop_co;
      TextView popCo = ViewBindings.findChildViewById(rootView, id);
      if (popCo == null) {
        break missingId;
      }

      id = R.id.pop_no2;
      TextView popNo2 = ViewBindings.findChildViewById(rootView, id);
      if (popNo2 == null) {
        break missingId;
      }

      id = R.id.pop_o3;
      TextView popO3 = ViewBindings.findChildViewById(rootView, id);
      if (popO3 == null) {
        break missingId;
      }

      id = R.id.pop_pm10;
      TextView popPm10 = ViewBindings.findChildViewById(rootView, id);
      if (popPm10 == null) {
        break missingId;
      }

      id = R.id.pop_pm25;
      TextView popPm25 = ViewBindings.findChildViewById(rootView, id);
      if (popPm25 == null) {
        break missingId;
      }

      id = R.id.pop_so2;
      TextView popSo2 = ViewBindings.findChildViewById(rootView, id);
      if (popSo2 == null) {
        break missingId;
      }

      id = R.id.pop_time;
      TextView popTime = ViewBindings.findChildViewById(rootView, id);
      if (popTime == null) {
        break missingId;
      }

      id = R.id.tv_aqi_desc;
      TextView tvAqiDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAqiDesc == null) {
        break missingId;
      }

      id = R.id.v_aqi_dot;
      View vAqiDot = ViewBindings.findChildViewById(rootView, id);
      if (vAqiDot == null) {
        break missingId;
      }

      // Every local here passed its null check, so all fields of the new object are non-null; the
      // cast still throws if the root is not a LinearLayout.
      return new ViewMapInfoWindowBinding((LinearLayout) rootView, no2Title, o3Title, pm25Title,
          popAddress, popAqi, popCo, popNo2, popO3, popPm10, popPm25, popSo2, popTime, tvAqiDesc,
          vAqiDot);
    }
    // Runs only after a break, with id left at the failing lookup; for example a missing
    // tv_aqi_desc yields a message ending in its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
