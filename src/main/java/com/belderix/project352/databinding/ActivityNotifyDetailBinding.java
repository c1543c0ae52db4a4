/*
 * Holds typed references to the two text views of the notification detail layout, whose root is a
 * LinearLayout. The inflate methods build the view tree and pass its root to bind, and a root that
 * already exists can go straight to bind; bind resolves each view by id and throws on the first
 * one it cannot find.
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

public final class ActivityNotifyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNotifyTitle;

  private ActivityNotifyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvNotifyTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvNotifyTitle = tvNotifyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotifyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can still build layout params
    // from it while attaching is left to the flag below; a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_notify_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifyDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported in the exception.
    int id;
    // After a break, id still holds the id being looked up, so the exception names the first view
    // that was absent.
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNotifyTitle;
      TextView tvNotifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityNotifyDetailBinding((LinearLayout) rootView, tvContent, tvNotifyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
