/*
 * Inflates or wraps the activity_chart layout and holds final, typed references to its root
 * ConstraintLayout and nineteen named views, among them the chat RecyclerView, the refresh layout,
 * the text input and a VoiceView. Both inflate overloads end in bind. bind looks each view up by
 * resource ID in a fixed order and builds the binding only once every lookup has succeeded. No
 * field changes after construction.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;
import com.belderix.project352.widget.VoiceView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityChartBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is the same object as clRoot, because bind passes the
   * root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final ConstraintLayout clAiTitle;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clRefresh;

  /**
   * Not looked up by ID: bind casts the root view itself to fill this field, so it always equals
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView ivAiAvatar;

  @NonNull
  public final ImageView ivHeadset;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout llCustomerService;

  @NonNull
  public final View navBarCover;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvAiTitle;

  @NonNull
  public final TextView tvVoiceViewDes;

  @NonNull
  public final VoiceView voiceView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ImageView btnClose,
      @NonNull ImageView btnSend, @NonNull ConstraintLayout clAiTitle,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clRefresh,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatEditText etContent,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView ivAiAvatar,
      @NonNull ImageView ivHeadset, @NonNull ImageView ivVoice,
      @NonNull LinearLayout llCustomerService, @NonNull View navBarCover,
      @NonNull RecyclerView rvChat, @NonNull SmartRefreshLayout swipeRefresh,
      @NonNull TextView tvAiTitle, @NonNull TextView tvVoiceViewDes,
      @NonNull VoiceView voiceView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnClose = btnClose;
    this.btnSend = btnSend;
    this.clAiTitle = clAiTitle;
    this.clContent = clContent;
    this.clRefresh = clRefresh;
    this.clRoot = clRoot;
    this.etContent = etContent;
    this.headerLayout = headerLayout;
    this.ivAiAvatar = ivAiAvatar;
    this.ivHeadset = ivHeadset;
    this.ivVoice = ivVoice;
    this.llCustomerService = llCustomerService;
    this.navBarCover = navBarCover;
    this.rvChat = rvChat;
    this.swipeRefresh = swipeRefresh;
    this.tvAiTitle = tvAiTitle;
    this.tvVoiceViewDes = tvVoiceViewDes;
    this.voiceView = voiceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). The view is built with no parent, so no
   * container layout params are applied and it is not attached anywhere.
   */
  @NonNull
  public static ActivityChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params that fit it. attachToRoot
    // stays false so that inflate returns the layout root, not the parent, which is the view bind
    // must receive. With attachToParent true, the parent must not be null, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.activity_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChartBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Each step sets it before searching, so a failed
    // lookup that breaks out of the labeled block leaves it naming the missing view.
    int id;
    // A break out of this block is the only failure path and the return inside it is the only
    // success path, so a binding is never built with a null view.
    missingId: {
      id = R.id.bottom_layout;
      // The result is cast to the declared type on assignment, so a view with the right ID but
      // another class throws ClassCastException instead of yielding null.
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_send;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cl_ai_title;
      ConstraintLayout clAiTitle = ViewBindings.findChildViewById(rootView, id);
      if (clAiTitle == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_refresh;
      ConstraintLayout clRefresh = ViewBindings.findChildViewById(rootView, id);
      if (clRefresh == null) {
        break missingId;
      }

      // findChildViewById searches the root's children and not the root itself, so the root is
      // used directly. This cast, like the one in the constructor call below, throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.et_content;
      AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.iv_ai_avatar;
      ImageView ivAiAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAiAvatar == null) {
        break missingId;
      }

      id = R.id.iv_headset;
      ImageView ivHeadset = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadset == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ll_customer_service;
      LinearLayout llCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerService == null) {
        break missingId;
      }

      id = R.id.nav_bar_cover;
      View navBarCover = ViewBindings.findChildViewById(rootView, id);
      if (navBarCover == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SmartRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_ai_title;
      TextView tvAiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTitle == null) {
        break missingId;
      }

      id = R.id.tv_voice_view_des;
      TextView tvVoiceViewDes = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceViewDes == null) {
        break missingId;
      }

      id = R.id.voice_view;
      VoiceView voiceView = ViewBindings.findChildViewById(rootView, id);
      if (voiceView == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups have returned non-null views.
      return new ActivityChartBinding((ConstraintLayout) rootView, bottomLayout, btnClose, btnSend,
          clAiTitle, clContent, clRefresh, clRoot, etContent, headerLayout, ivAiAvatar, ivHeadset,
          ivVoice, llCustomerService, navBarCover, rvChat, swipeRefresh, tvAiTitle, tvVoiceViewDes,
          voiceView);
    }
    // Turns the failed int ID into its full resource name. For example, if et_content is absent,
    // id still holds R.id.et_content and the message ends with a name of the form
    // package:id/et_content. The checks stop at the first missing view, so only that one is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
