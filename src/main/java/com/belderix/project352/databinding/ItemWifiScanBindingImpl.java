/*
 * Concrete binding for item_wifi_scan, which has no variables or observable fields. mapBindings
 * walks the inflated tree once and fills a five-slot array: slot 0 is the root and slots 1 to 4
 * are the views whose IDs appear in sViewsWithIds. The constructor then hands those views to the
 * abstract parent. A dirty-flag field, guarded by the instance lock, tracks pending work:
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
 */
package com.belderix.project352.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belderix.project352.R;

public class ItemWifiScanBindingImpl extends ItemWifiScanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array. These slots must match the indices
        // cast in the private constructor; for example, tv_wifi_ssid goes to slot 2 and becomes
        // tvWifiSsid.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_wifi_dbm, 1);
        sViewsWithIds.put(R.id.tv_wifi_ssid, 2);
        sViewsWithIds.put(R.id.tv_wifi_change, 3);
        sViewsWithIds.put(R.id.v_line, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemWifiScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array length: the root plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemWifiScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects ivWifiDbm, tvWifiChange, tvWifiSsid, vLine in that order, so slots 1,
        // 3, 2, 4 are passed in that sequence. 0 local fields, since nothing observable is bound.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.belderix.project352.widget.MediumBoldTextView) bindings[3]
            , (com.belderix.project352.widget.MediumBoldTextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so that a later lookup of the binding for that
        // view can return this instance.
        setRootTag(root);
        // Marks the binding dirty so that executeBindings runs on the next rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set here. Writing it under the same lock that executeBindings and
                // hasPendingBindings use keeps the three consistent across threads.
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
        // Accepts any variable ID and reports it as set, storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply to the views, so executing bindings only clears
            // the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
