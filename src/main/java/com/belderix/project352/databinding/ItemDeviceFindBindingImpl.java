/*
 * Binds a ProductBeanNew to a list item whose text view shows the product name, and defers the
 * write through dirty-flag bits. setBean stores the bean, sets bit 0x1 and asks for a rebind.
 * invalidateAll sets bit 0x2 so that a first pass runs even with no bean. executeBindings takes
 * and clears the bits under the object lock, then rewrites the name if either bit was set.
 */
package com.belderix.project352.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belderix.project352.R;

public class ItemDeviceFindBindingImpl extends ItemDeviceFindBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts the image view into slot 2 of the bindings array, where the constructor reads it;
        // slots 0 and 1 hold the root and the name view.
        sViewsWithIds.put(R.id.iv_device, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemDeviceFindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 3 must cover slots 0 to 2, which the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemDeviceFindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvName.setTag(null);
        // Links the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1, but 0x2 alone still passes the 0x3 mask,
                // so the name is written anyway.
                mDirtyFlags = 0x2L;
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
        // 19 is the id of the "bean" variable
        if (19 == variableId) {
            setBean((com.belderix.project352.model.ProductBeanNew) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.belderix.project352.model.ProductBeanNew Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // OR keeps an earlier bit: a pending 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing happen in one locked step, so a setBean that arrives during the
            // pass sets fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        com.belderix.project352.model.ProductBeanNew bean = mBean;
        java.lang.String beanProductName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the text view is handed null instead of keeping a stale name.
                if (bean != null) {
                    // read bean.product_name
                    beanProductName = bean.getProduct_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, beanProductName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
