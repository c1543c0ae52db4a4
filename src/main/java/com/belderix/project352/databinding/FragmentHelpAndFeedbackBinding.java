/*
 * Wraps the fragment_help_and_feedback layout, whose root is itself a RecyclerView, so bind
 * performs no child lookups and exposes that one view as both getRoot() and rv.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belderix.project352.R;

public final class FragmentHelpAndFeedbackBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rv;

  private FragmentHelpAndFeedbackBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_help_and_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpAndFeedbackBinding bind(@NonNull View rootView) {
    // A cast of null would succeed and yield a holder with null fields, so this check is what
    // enforces the non-null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here; rv and rootView end up as
    // the same object.
    RecyclerView rv = (RecyclerView) rootView;

    return new FragmentHelpAndFeedbackBinding((RecyclerView) rootView, rv);
  }
}
