/*
 * Binds one row of the feedback list to a FeedbackModel.Feedback bean. setBean and invalidateAll
 * each set a bit in mDirtyFlags under the object's lock and ask for a rebind. executeBindings
 * later takes and clears those bits and reads the bean once. It then pushes the user-or-service
 * choice, the date, the reply text and the three picture urls to the views. No observable fields
 * are watched, so a change made inside the bean after setBean reaches the screen only through
 * another setBean or invalidateAll.
 */
package com.belderix.project352.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete binding for item_mine_feedback. A row is either the user's message (user_type 0) or the
 * service's reply; the bean decides which block shows, its date, the reply text and the attached
 * pictures. tvUser is left to the adapter, which writes it before executePendingBindings.
 */
public class ItemMineFeedbackBindingImpl extends ItemMineFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view carries a binding tag (binding_1 to binding_20) and is found by it, so the
        // count 21 given to mapBindings covers the root in slot 0 and the tagged views.
        sViewsWithIds = null;
    }
    /**
     * Root of the row, taken from bindings[0]; it is kept only so its binding tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemMineFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the views in slot order, which the
        // private constructor then casts by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ItemMineFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding listens to, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The binding tags served only to let mapBindings find the views; clearing them leaves
        // each view's tag free.
        this.mboundView0.setTag(null);
        this.clService.setTag(null);
        this.clUser.setTag(null);
        this.ivPhotoService.setTag(null);
        this.ivPhotoService2.setTag(null);
        this.ivPhotoService3.setTag(null);
        this.ivPhotoUser.setTag(null);
        this.ivPhotoUser2.setTag(null);
        this.ivPhotoUser3.setTag(null);
        // The head image views are only untagged here; executeBindings never writes them, so they
        // keep what the layout gives them.
        this.ivServiceHead.setTag(null);
        this.ivServiceHead1.setTag(null);
        this.ivServiceHead2.setTag(null);
        this.ivServiceHead3.setTag(null);
        this.ivUserHead.setTag(null);
        this.ivUserHead1.setTag(null);
        this.ivUserHead2.setTag(null);
        this.ivUserHead3.setTag(null);
        this.tvDateService.setTag(null);
        this.tvDateUser.setTag(null);
        this.tvService.setTag(null);
        this.tvUser.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills all views even before any
        // bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; executeBindings tests 0x3, so this rebinds
                // exactly as a bean change would.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts. mDirtyFlags starts as all ones, so a freshly built binding
            // reports pending work until its first executeBindings.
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
            setBean((com.belderix.project352.model.mine.FeedbackModel.Feedback) variable);
        }
        else {
            // Other ids are not part of this layout; returning false tells the caller the variable
            // was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.belderix.project352.model.mine.FeedbackModel.Feedback Bean) {
        // The bean is stored before the bit is set, so the rebind that the bit triggers reads the
        // new bean.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that the bean changed; the views themselves are only
        // updated later, by the requested rebind.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared in one locked step. A setBean arriving while the views
        // are being written sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses the same bean even if setBean runs
        // meanwhile.
        com.belderix.project352.model.mine.FeedbackModel.Feedback bean = mBean;
        boolean beanUserTypeUser = false;
        java.lang.String beanCreateAtImpl = null;
        java.lang.String beanFeedbackReplyContent = null;
        java.lang.String beanFeedbackPic1 = null;
        java.lang.String beanFeedbackPic2 = null;
        java.lang.String beanFeedbackPic3 = null;

        // Bit 0 (bean set) and bit 1 (invalidateAll) lead to the same full read; there is no finer
        // per-field update.
        if ((dirtyFlags & 0x3L) != 0) {
                if (bean != null) {
                    // read bean.user_type == 0, bean.createAtImpl(), bean.feedback_reply_content, bean.feedback_pic1..3
                    beanUserTypeUser = bean.getUser_type() == 0;
                    beanCreateAtImpl = bean.createAtImpl();
                    beanFeedbackReplyContent = bean.getFeedback_reply_content();
                    beanFeedbackPic1 = bean.getFeedback_pic1();
                    beanFeedbackPic2 = bean.getFeedback_pic2();
                    beanFeedbackPic3 = bean.getFeedback_pic3();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // the user's block for user_type 0, the service's block for a reply
            com.belderix.project352.ext.BindingAdapterKt.show(this.clUser, bean != null && beanUserTypeUser);
            // Any user_type other than 0 shows the service block. user_type 0 gives clUser true
            // and clService false, user_type 1 gives the reverse, and a null bean gives false to
            // both.
            com.belderix.project352.ext.BindingAdapterKt.show(this.clService, bean != null && !beanUserTypeUser);
            // The same date goes to both blocks, so whichever block is visible shows it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDateUser, beanCreateAtImpl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDateService, beanCreateAtImpl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvService, beanFeedbackReplyContent);
            // a picture view shows only when its url is set
            com.belderix.project352.ext.BindingAdapterKt.show(this.ivPhotoUser, beanFeedbackPic1);
            // The user and service blocks are fed the same three urls; which set the user sees
            // follows only from the clUser and clService choice above.
            com.belderix.project352.ext.BindingAdapterKt.imageUrl(this.ivPhotoUser, beanFeedbackPic1);
            com.belderix.project352.ext.BindingAdapterKt.show(this.ivPhotoUser2, beanFeedbackPic2);
            com.belderix.project352.ext.BindingAdapterKt.imageUrl(this.ivPhotoUser2, beanFeedbackPic2);
            com.belderix.project352.ext.BindingAdapterKt.show(this.ivPhotoUser3, beanFeedbackPic3);
            com.belderix.project352.ext.BindingAdapterKt.imageUrl(this.ivPhotoUser3, beanFeedbackPic3);
            com.belderix.project352.ext.BindingAdapterKt.show(this.ivPhotoService, beanFeedbackPic1);
            com.belderix.project352.ext.BindingAdapterKt.imageUrl(this.ivPhotoService, beanFeedbackPic1);
            com.belderix.project352.ext.BindingAdapterKt.show(this.ivPhotoService2, beanFeedbackPic2);
            com.belderix.project352.ext.BindingAdapterKt.imageUrl(this.ivPhotoService2, beanFeedbackPic2);
            com.belderix.project352.ext.BindingAdapterKt.show(this.ivPhotoService3, beanFeedbackPic3);
            com.belderix.project352.ext.BindingAdapterKt.imageUrl(this.ivPhotoService3, beanFeedbackPic3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
