/*
 * Declares the data-binding holder for the item_mine_feedback layout: twenty views, grouped by
 * their names into service and user rows, plus one bindable FeedbackModel.Feedback variable. The
 * class is abstract, and setBean is abstract too, so a concrete subclass decides how the bean is
 * stored and pushed into the views. Inflating goes through ViewDataBinding.inflateInternal, and
 * binding an existing view goes through ViewDataBinding's bind with the layout ID. Both use
 * DataBindingUtil's default component unless a caller passes one to the deprecated overloads.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belderix.project352.R;
import com.belderix.project352.model.mine.FeedbackModel;

public abstract class ItemMineFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clService;

  @NonNull
  public final ConstraintLayout clUser;

  @NonNull
  public final ImageView ivPhotoService;

  @NonNull
  public final ImageView ivPhotoService2;

  @NonNull
  public final ImageView ivPhotoService3;

  @NonNull
  public final ImageView ivPhotoUser;

  @NonNull
  public final ImageView ivPhotoUser2;

  @NonNull
  public final ImageView ivPhotoUser3;

  @NonNull
  public final ImageView ivServiceHead;

  @NonNull
  public final ImageView ivServiceHead1;

  @NonNull
  public final ImageView ivServiceHead2;

  @NonNull
  public final ImageView ivServiceHead3;

  @NonNull
  public final AppCompatImageView ivUserHead;

  @NonNull
  public final AppCompatImageView ivUserHead1;

  @NonNull
  public final AppCompatImageView ivUserHead2;

  @NonNull
  public final AppCompatImageView ivUserHead3;

  @NonNull
  public final TextView tvDateService;

  @NonNull
  public final TextView tvDateUser;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvUser;

  @Bindable
  protected FeedbackModel.Feedback mBean;

  /**
   * _localFieldCount is handed to ViewDataBinding, which uses it to size its tracking of
   * observable fields; the view arguments are only stored.
   */
  protected ItemMineFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clService, ConstraintLayout clUser, ImageView ivPhotoService,
      ImageView ivPhotoService2, ImageView ivPhotoService3, ImageView ivPhotoUser,
      ImageView ivPhotoUser2, ImageView ivPhotoUser3, ImageView ivServiceHead,
      ImageView ivServiceHead1, ImageView ivServiceHead2, ImageView ivServiceHead3,
      AppCompatImageView ivUserHead, AppCompatImageView ivUserHead1,
      AppCompatImageView ivUserHead2, AppCompatImageView ivUserHead3, TextView tvDateService,
      TextView tvDateUser, TextView tvService, TextView tvUser) {
    // Java requires the superclass constructor to run before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clService = clService;
    this.clUser = clUser;
    this.ivPhotoService = ivPhotoService;
    this.ivPhotoService2 = ivPhotoService2;
    this.ivPhotoService3 = ivPhotoService3;
    this.ivPhotoUser = ivPhotoUser;
    this.ivPhotoUser2 = ivPhotoUser2;
    this.ivPhotoUser3 = ivPhotoUser3;
    this.ivServiceHead = ivServiceHead;
    this.ivServiceHead1 = ivServiceHead1;
    this.ivServiceHead2 = ivServiceHead2;
    this.ivServiceHead3 = ivServiceHead3;
    this.ivUserHead = ivUserHead;
    this.ivUserHead1 = ivUserHead1;
    this.ivUserHead2 = ivUserHead2;
    this.ivUserHead3 = ivUserHead3;
    this.tvDateService = tvDateService;
    this.tvDateUser = tvDateUser;
    this.tvService = tvService;
    this.tvUser = tvUser;
  }

  public abstract void setBean(@Nullable FeedbackModel.Feedback bean);

  @Nullable
  public FeedbackModel.Feedback getBean() {
    return mBean;
  }

  @NonNull
  public static ItemMineFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the ViewBinding classes, attaching is left to inflateInternal through attachToRoot
    // instead of a manual addView.
    return ViewDataBinding.<ItemMineFeedbackBinding>inflateInternal(inflater, R.layout.item_mine_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMineFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the result has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the new layout is never attached here.
    return ViewDataBinding.<ItemMineFeedbackBinding>inflateInternal(inflater, R.layout.item_mine_feedback, null, false, component);
  }

  public static ItemMineFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMineFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's three-argument bind with this layout's ID and casts the result to
    // this type.
    return (ItemMineFeedbackBinding)bind(component, view, R.layout.item_mine_feedback);
  }
}
