/*
 * Keeps typed references to the four required views of the activity_deivce_name layout, including
 * a ClearEditText. inflate builds the view tree and delegates to bind, which looks up each child
 * by id and either returns an immutable holder or throws, naming the first id it could not find.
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
import com.belderix.project352.widget.ClearEditText;

public final class ActivityDeivceNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText etDeviceName;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvDeviceNameDescribe;

  @NonNull
  public final TextView tvEnter;

  private ActivityDeivceNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText etDeviceName, @NonNull View line,
      @NonNull TextView tvDeviceNameDescribe, @NonNull TextView tvEnter) {
    this.rootView = rootView;
    this.etDeviceName = etDeviceName;
    this.line = line;
    this.tvDeviceNameDescribe = tvDeviceNameDescribe;
    this.tvEnter = tvEnter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeivceNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent and no attachment, so the root gets no parent layout params
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeivceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the optional addView below attaches it, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_deivce_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeivceNameBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Lookups run in field order; if etDeviceName and line are found but tvDeviceNameDescribe is
    // not, the break leaves id at R.id.tvDeviceNameDescribe and that name is reported.
    missingId: {
      id = R.id.etDeviceName;
      ClearEditText etDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceName == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvDeviceNameDescribe;
      TextView tvDeviceNameDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNameDescribe == null) {
        break missingId;
      }

      id = R.id.tvEnter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the root must be a ConstraintLayout
      // for the cast to succeed.
      return new ActivityDeivceNameBinding((ConstraintLayout) rootView, etDeviceName, line,
          tvDeviceNameDescribe, tvEnter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced; its message carries
    // the missing resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
