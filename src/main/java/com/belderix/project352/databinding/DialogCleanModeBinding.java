/*
 * Gives typed references to the views of the dialog_clean_mode layout. inflate creates the layout
 * without attaching it, adds it to a parent only when asked, and passes the root to bind. bind
 * looks up five child views by id in a fixed order and wraps them, with the root, in an instance
 * whose fields never change. The root must be a LinearLayout, and every lookup must succeed or
 * bind throws.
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

public final class DialogCleanModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llManual;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvManual;

  @NonNull
  public final TextView tvTitle;

  private DialogCleanModeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llManual,
      @NonNull TextView tvConfirm, @NonNull TextView tvHint, @NonNull TextView tvManual,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llManual = llManual;
    this.tvConfirm = tvConfirm;
    this.tvHint = tvHint;
    this.tvManual = tvManual;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCleanModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCleanModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so a parent only supplies layout params. Attaching is done
    // by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_clean_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCleanModeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id on the first view not found,
    // and lookups stop there. For example, if tv_hint is absent, id stays R.id.tv_hint, and
    // tv_manual and tv_title are never searched.
    missingId: {
      id = R.id.ll_manual;
      LinearLayout llManual = ViewBindings.findChildViewById(rootView, id);
      if (llManual == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_manual;
      TextView tvManual = ViewBindings.findChildViewById(rootView, id);
      if (tvManual == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogCleanModeBinding((LinearLayout) rootView, llManual, tvConfirm, tvHint,
          tvManual, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by its package-qualified resource name rather than its integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
