/*
 * Wraps the activity_web_view_panel layout, whose FrameLayout root holds a DWebView, a ProgressBar
 * and a plain View. Both inflate methods end in bind, and bind can also take a root that is
 * already inflated. bind looks up each child by id and either returns a binding that holds all
 * three views or throws, so a binding it returns never has a null field.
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

public final class ActivityWebViewPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DWebView panelWebview;

  @NonNull
  public final ProgressBar progressWebpayer;

  @NonNull
  public final View vShadow;

  private ActivityWebViewPanelBinding(@NonNull FrameLayout rootView,
      @NonNull DWebView panelWebview, @NonNull ProgressBar progressWebpayer,
      @NonNull View vShadow) {
    this.rootView = rootView;
    this.panelWebview = panelWebview;
    this.progressWebpayer = progressWebpayer;
    this.vShadow = vShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here with attachToRoot false so it can still supply layout parameters.
    // Attaching is done by hand just below, so passing attachToParent true with a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_web_view_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block is left at the first view that is absent. When all three views are found
    // it returns, so the code after the block runs only on failure and reports the id that was
    // tried last.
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

      id = R.id.v_shadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout. Any other root type fails here with a
      // ClassCastException.
      return new ActivityWebViewPanelBinding((FrameLayout) rootView, panelWebview,
          progressWebpayer, vShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
