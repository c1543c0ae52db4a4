/*
 * Wraps the aty_cannot_recive layout, a LinearLayout root holding one AppCompatButton. Both
 * inflate methods end in bind, which returns a binding only when the button is found by its id.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class AtyCannotReciveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCustomerService;

  private AtyCannotReciveBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCustomerService) {
    this.rootView = rootView;
    this.btnCustomerService = btnCustomerService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtyCannotReciveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtyCannotReciveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. With attachToParent true it must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.aty_cannot_recive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtyCannotReciveBinding bind(@NonNull View rootView) {
    // The lookup records its id so that a missing view can be reported by name.
    int id;
    // With a single lookup, the only way out of the block is a missing btn_customer_service, which
    // the code after the block reports.
    missingId: {
      id = R.id.btn_customer_service;
      AppCompatButton btnCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomerService == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and otherwise throws a ClassCastException.
      return new AtyCannotReciveBinding((LinearLayout) rootView, btnCustomerService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
