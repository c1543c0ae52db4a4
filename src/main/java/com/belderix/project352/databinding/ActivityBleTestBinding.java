/*
 * Gives typed access to the views of the activity_ble_test layout: three buttons and a
 * RecyclerView. inflate inflates R.layout.activity_ble_test and passes the root to bind, which
 * resolves the four ids in order and builds the instance only when all of them exist. getRoot
 * returns the ConstraintLayout root held since construction.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivityBleTestBinding implements ViewBinding {
  /**
   * Root received by bind; the cast to ConstraintLayout there fails with ClassCastException if the
   * layout's root is another class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAuto;

  @NonNull
  public final Button btnDisconnect;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final RecyclerView rvDevices;

  private ActivityBleTestBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAuto,
      @NonNull Button btnDisconnect, @NonNull Button btnScan, @NonNull RecyclerView rvDevices) {
    this.rootView = rootView;
    this.btnAuto = btnAuto;
    this.btnDisconnect = btnDisconnect;
    this.btnScan = btnScan;
    this.rvDevices = rvDevices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ble_test, parent, false);
    // The inflater used parent only for layout params, with attach set to false, so this addView
    // is the single attach; attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleTestBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btn_auto;
      // id is set before every lookup, so the break leaves it on the missing view; for example,
      // with btn_disconnect absent, the message names it and btnScan and rvDevices go unchecked.
      Button btnAuto = ViewBindings.findChildViewById(rootView, id);
      if (btnAuto == null) {
        break missingId;
      }

      id = R.id.btn_disconnect;
      Button btnDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnect == null) {
        break missingId;
      }

      id = R.id.btnScan;
      Button btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.rvDevices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      return new ActivityBleTestBinding((ConstraintLayout) rootView, btnAuto, btnDisconnect,
          btnScan, rvDevices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
