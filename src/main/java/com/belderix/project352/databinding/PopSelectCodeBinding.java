/*
 * Inflates or wraps pop_select_code, exposing its LinearLayout root and a ListView. The inflate
 * overloads inflate detached, attach when asked, and hand the root to bind. bind finds listCode
 * and throws naming that ID if it is absent.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class PopSelectCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listCode;

  private PopSelectCodeBinding(@NonNull LinearLayout rootView, @NonNull ListView listCode) {
    this.rootView = rootView;
    this.listCode = listCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the root view itself, which bind requires; any attach
    // happens via addView below.
    View root = inflater.inflate(R.layout.pop_select_code, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listCode;
      // The lookup result is cast to ListView on assignment, so a view of another class with this
      // ID throws ClassCastException.
      ListView listCode = ViewBindings.findChildViewById(rootView, id);
      if (listCode == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout.
      return new PopSelectCodeBinding((LinearLayout) rootView, listCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
