/*
 * Concrete binding for dialog_wifi_conn that finds each view once and hands it to the parent's
 * fields, with no bound variables or expressions. The static table maps view IDs to slots in the
 * array that mapBindings fills from the root, with slot 0 holding the root ConstraintLayout, and
 * the constructor unpacks those slots into the parent constructor. A single dirty flag records
 * whether a rebind is pending, and executeBindings only clears it.
 */
package com.belderix.project352.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belderix.project352.R;
import com.belderix.project352.widget.MediumBoldEditTextView;
import com.belderix.project352.widget.MediumBoldTextView;

public class DialogWifiConnBindingImpl extends DialogWifiConnBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots must stay unique and below the count given to mapBindings; for example
    // R.id.et_wifi_pwd maps to slot 6, so bindings[6] becomes etWifiPwd.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_wifi_title, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
    sViewsWithIds.put(R.id.tv_wifi_hint, 3);
    sViewsWithIds.put(R.id.et_wifi_ssid, 4);
    sViewsWithIds.put(R.id.v_line, 5);
    sViewsWithIds.put(R.id.et_wifi_pwd, 6);
    sViewsWithIds.put(R.id.ivSee, 7);
    sViewsWithIds.put(R.id.ivClearPassword, 8);
    sViewsWithIds.put(R.id.v_line1, 9);
    sViewsWithIds.put(R.id.tv_pwd_error_hint1, 10);
    sViewsWithIds.put(R.id.tv_cancel, 11);
    sViewsWithIds.put(R.id.tv_conn, 12);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set so a rebind counts as pending until the constructor's invalidateAll
   * narrows the flags to bit 1.
   */
  private long mDirtyFlags = -1L;

  public DialogWifiConnBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 is the array size: the root at slot 0 plus the twelve ID slots 1 to 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private DialogWifiConnBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means no observable objects are watched, which is why onFieldChange
    // returns false.
    super(bindingComponent, root, 0
        , (MediumBoldEditTextView) bindings[6]
        , (MediumBoldTextView) bindings[4]
        , (ImageView) bindings[8]
        , (ImageView) bindings[2]
        , (ImageView) bindings[7]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[10]
        , (TextView) bindings[3]
        , (MediumBoldTextView) bindings[1]
        , (View) bindings[5]
        , (View) bindings[9]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so a later lookup on the same view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Guarded by this object's monitor so this write and the clear in executeBindings cannot
    // interleave across threads.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Nothing is stored, and true is returned for any variableId.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no expressions, resetting the flags to zero is the whole rebind, and it makes
      // hasPendingBindings return false.
      mDirtyFlags = 0;
    }
  }
}
