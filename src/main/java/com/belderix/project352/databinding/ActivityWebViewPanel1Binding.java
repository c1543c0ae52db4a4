/*
 * Inflates the activity_web_view_panel1 layout and binds its DWebView and ProgressBar under a
 * LinearLayout root. bind resolves panel_webview and then progress_webpayer, and builds the object
 * only if both exist. inflate creates the tree and then calls bind.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

import wendu.dsbridge.DWebView;

public final class ActivityWebViewPanel1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as DWebView, so the view under panel_webview must be that class or a subclass; otherwise
   * bind fails with ClassCastException.
   */
  @NonNull
  public final DWebView panelWebview;

  @NonNull
  public final ProgressBar progressWebpayer;

  private ActivityWebViewPanel1Binding(@NonNull LinearLayout rootView,
      @NonNull DWebView panelWebview, @NonNull ProgressBar progressWebpayer) {
    this.rootView = rootView;
    this.panelWebview = panelWebview;
    this.progressWebpayer = progressWebpayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewPanel1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewPanel1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the LinearLayout root is returned and can be cast in bind. A
    // non-null parent only supplies layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.activity_web_view_panel1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewPanel1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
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

      // Both views were found; the root cast assumes a LinearLayout top element.
      return new ActivityWebViewPanel1Binding((LinearLayout) rootView, panelWebview,
          progressWebpayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
