/*
 * Gives typed access to the views of the activity_appointment_list layout. Either inflate overload
 * inflates R.layout.activity_appointment_list and passes the root to bind. bind looks up four
 * child ids in a fixed order and builds an instance only when every one is found. The instance
 * keeps just those five final references, and getRoot hands back the same root that bind received.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityAppointmentListBinding implements ViewBinding {
  /**
   * The root given to bind, which casts it to LinearLayout; a layout whose root is another class
   * fails that cast with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deviceLayoutNoDevice;

  @NonNull
  public final SwipeRecyclerView deviceSwipeMenuRecyclerView;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView textView34;

  private ActivityAppointmentListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deviceLayoutNoDevice,
      @NonNull SwipeRecyclerView deviceSwipeMenuRecyclerView, @NonNull ImageView imageView7,
      @NonNull TextView textView34) {
    this.rootView = rootView;
    this.deviceLayoutNoDevice = deviceLayoutNoDevice;
    this.deviceSwipeMenuRecyclerView = deviceSwipeMenuRecyclerView;
    this.imageView7 = imageView7;
    this.textView34 = textView34;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent shape the root's layout params while leaving
    // attachment to the next step; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_appointment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.device_layout_no_device;
      // Each id is stored before its lookup, so after a break it still names the view that was not
      // found; if device_swipeMenuRecyclerView is absent, the exception names it and imageView7
      // and textView34 are never checked.
      LinearLayout deviceLayoutNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (deviceLayoutNoDevice == null) {
        break missingId;
      }

      id = R.id.device_swipeMenuRecyclerView;
      SwipeRecyclerView deviceSwipeMenuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceSwipeMenuRecyclerView == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      return new ActivityAppointmentListBinding((LinearLayout) rootView, deviceLayoutNoDevice,
          deviceSwipeMenuRecyclerView, imageView7, textView34);
    }
    // getResourceName turns the numeric id held at the break into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
