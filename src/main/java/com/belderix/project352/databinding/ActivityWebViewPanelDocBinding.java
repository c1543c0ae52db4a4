/*
 * Wraps the activity_web_view_panel_doc layout, whose FrameLayout root holds a DWebView and a
 * ProgressBar. It is built the same way as the panel binding but has no shadow view. Both inflate
 * methods end in bind, which checks both children and throws if either one is missing.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

import wendu.dsbridge.DWebView;

public final class ActivityWebViewPanelDocBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DWebView panelWebview;

  @NonNull
  public final ProgressBar progressWebpayer;

  private ActivityWebViewPanelDocBinding(@NonNull FrameLayout rootView,
      @NonNull DWebView panelWebview, @NonNull ProgressBar progressWebpayer) {
    this.rootView = rootView;
    this.panelWebview = panelWebview;
    this.progressWebpayer = progressWebpayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewPanelDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewPanelDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters while attaching is left to the next step. attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_web_view_panel_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewPanelDocBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in order, web view first. If both are missing, the message names panel_webview,
    // because the block is left at the first miss.
    missingId: {
      id = R.id.panel_webview;
      DWebView panelWebview = ViewBindings.findChildViewById(rootView, id);
      if (panelWebview == null) {
        break missingId;
      }

      id = R.id.progress_webpayer;
      ProgressBar progressWebpayer = ViewBindings.findChildViewById(rootView, id);
      if (progressWebpayer == null) {
        break missingId;
      }

      // A non-FrameLayout root makes this cast throw a ClassCastException.
      return new ActivityWebViewPanelDocBinding((FrameLayout) rootView, panelWebview,
          progressWebpayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
