/*
 * Wraps the view tree of the activity_help_feedback_new layout, with a ConstraintLayout root, two
 * inner ConstraintLayouts, two EmptyRecycleViews, two TextViews and one nested binding for an
 * included layout. inflate builds the tree and hands it to bind. bind finds each child by id in a
 * fixed order, wraps the included view in its own binding, and only then calls the constructor. A
 * missing id stops the lookups and throws with that id's resource name.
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
import com.belderix.project352.widget.EmptyRecycleView;

public final class ActivityHelpFeedbackNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDevice;

  @NonNull
  public final ConstraintLayout clFeedback;

  /**
   * Holds a binding object for the included layout rather than a View, so its children are read
   * through this field's own members.
   */
  @NonNull
  public final IncludeCustomerServiceBinding includeService;

  /**
   * findChildViewById is generic and casts at this assignment. If the view with this id is not an
   * EmptyRecycleView, bind throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final EmptyRecycleView rvMore;

  @NonNull
  public final EmptyRecycleView rvProduct;

  @NonNull
  public final TextView tvDeviceTitle;

  @NonNull
  public final TextView tvMoreTitle;

  private ActivityHelpFeedbackNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDevice, @NonNull ConstraintLayout clFeedback,
      @NonNull IncludeCustomerServiceBinding includeService, @NonNull EmptyRecycleView rvMore,
      @NonNull EmptyRecycleView rvProduct, @NonNull TextView tvDeviceTitle,
      @NonNull TextView tvMoreTitle) {
    this.rootView = rootView;
    this.clDevice = clDevice;
    this.clFeedback = clFeedback;
    this.includeService = includeService;
    this.rvMore = rvMore;
    this.rvProduct = rvProduct;
    this.tvDeviceTitle = tvDeviceTitle;
    this.tvMoreTitle = tvMoreTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpFeedbackNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpFeedbackNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_help_feedback_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpFeedbackNewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.cl_device;
      ConstraintLayout clDevice = ViewBindings.findChildViewById(rootView, id);
      if (clDevice == null) {
        break missingId;
      }

      id = R.id.cl_feedback;
      ConstraintLayout clFeedback = ViewBindings.findChildViewById(rootView, id);
      if (clFeedback == null) {
        break missingId;
      }

      id = R.id.include_service;
      // Looked up as plain View because the include is passed straight to the nested binding's
      // bind, which works from the included root.
      View includeService = ViewBindings.findChildViewById(rootView, id);
      if (includeService == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, before rv_more and the later
      // ids are checked. It is therefore created even when a later lookup fails and bind ends by
      // throwing.
      IncludeCustomerServiceBinding binding_includeService =
          IncludeCustomerServiceBinding.bind(includeService);

      id = R.id.rv_more;
      EmptyRecycleView rvMore = ViewBindings.findChildViewById(rootView, id);
      if (rvMore == null) {
        break missingId;
      }

      id = R.id.rv_product;
      EmptyRecycleView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.tv_device_title;
      TextView tvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tv_more_title;
      TextView tvMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTitle == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityHelpFeedbackNewBinding((ConstraintLayout) rootView, clDevice, clFeedback,
          binding_includeService, rvMore, rvProduct, tvDeviceTitle, tvMoreTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
