/*
 * Concrete binding for dialog_wifi_scan that collects its views into an array through mapBindings
 * and passes them to the parent's fields. Slot 0 holds the root ConstraintLayout and slots 1 to 8
 * come from the ID table. No variables or expressions are bound, so the dirty flag only tracks
 * whether a rebind has been requested.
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
import androidx.recyclerview.widget.RecyclerView;

import com.belderix.project352.R;
import com.belderix.project352.widget.MediumBoldTextView;

public class DialogWifiScanBindingImpl extends DialogWifiScanBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each ID gets a distinct slot; for example R.id.iv_refresh maps to slot 5, so bindings[5]
    // becomes ivRefresh.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_wifi_title, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
    sViewsWithIds.put(R.id.tv_wifi_hint, 3);
    sViewsWithIds.put(R.id.tv_wifi_near, 4);
    sViewsWithIds.put(R.id.iv_refresh, 5);
    sViewsWithIds.put(R.id.v_line, 6);
    sViewsWithIds.put(R.id.rv_wifi, 7);
    sViewsWithIds.put(R.id.tv_not_find, 8);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * All bits set means a rebind is pending from the start, until invalidateAll narrows the flags
   * to bit 1.
   */
  private long mDirtyFlags = -1L;

  public DialogWifiScanBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 is the array size: the root at slot 0 plus eight ID slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private DialogWifiScanBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means no observables are tracked, so onFieldChange has nothing to
    // react to.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (ImageView) bindings[5]
        , (RecyclerView) bindings[7]
        , (MediumBoldTextView) bindings[8]
        , (TextView) bindings[3]
        , (MediumBoldTextView) bindings[4]
        , (MediumBoldTextView) bindings[1]
        , (View) bindings[6]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, whose executeBindings then clears the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The lock keeps this write and the reset in executeBindings from interleaving across
        // threads.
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
      // True is returned for any variableId, and the value is discarded.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the entire rebind, after which hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
}
