/*
 * Holds the views of one item_device_z70 row, whose root is a SwipeMenuLayout, as final public
 * fields. inflate creates the row unattached, optionally adds it to a parent, and then calls bind.
 * bind resolves each child by id in declaration order and calls the private constructor only after
 * all lookups return non-null. Any absent view makes bind throw with that view's resource name, so
 * a binding either holds every view or is never created.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.belderix.project352.R;
import com.belderix.project352.widget.StatusView;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;

/**
 * The type Item device z 70 binding.
 */
public final class ItemDeviceZ70Binding implements ViewBinding {
    /**
     * Returned by getRoot. bind passes the same root object for this field and for
     * swipeMenuLayout.
     */
    @NonNull
    private final SwipeMenuLayout rootView;

    /**
     * Set once from the id contentView. Like the other public views, it is non-null because bind
     * checks it before construction.
     */
    @NonNull
    public final ConstraintLayout contentView;

    @NonNull
    public final ImageView ivDevice;

    @NonNull
    public final ImageView ivDeviceHandle;

    @NonNull
    public final ImageView ivLevel;

    @NonNull
    public final ImageView ivLevel1;

    @NonNull
    public final ImageView ivLink;

    /**
     * Looked up under id lottie_z120 inside the item_device_z70 layout.
     */
    @NonNull
    public final LottieAnimationView lottieZ120;

    /**
     * The row's root cast to SwipeMenuLayout, not a child found by id.
     */
    @NonNull
    public final SwipeMenuLayout swipeMenuLayout;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvErrorHint;

    @NonNull
    public final TextView tvInvalidValue;

    @NonNull
    public final TextView tvInvalidValue1;

    /**
     * Taken from R.id.tvName. tvName1 maps to R.id.tv_name and tvName11 to R.id.tv_name1, so the
     * numeric suffixes of fields and ids differ.
     */
    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvName1;

    @NonNull
    public final TextView tvName11;

    @NonNull
    public final TextView tvNameValue;

    @NonNull
    public final TextView tvNameValue1;

    /**
     * Typed as StatusView, the app's own widget, even though its name suggests a TextView.
     */
    @NonNull
    public final StatusView tvStatus;

    /**
     * Reachable only from bind, after every view has been checked for null.
     */
    private ItemDeviceZ70Binding(@NonNull SwipeMenuLayout rootView,
            @NonNull ConstraintLayout contentView, @NonNull ImageView ivDevice,
            @NonNull ImageView ivDeviceHandle, @NonNull ImageView ivLevel,
            @NonNull ImageView ivLevel1, @NonNull ImageView ivLink,
            @NonNull LottieAnimationView lottieZ120, @NonNull SwipeMenuLayout swipeMenuLayout,
            @NonNull TextView tvDelete, @NonNull TextView tvErrorHint,
            @NonNull TextView tvInvalidValue, @NonNull TextView tvInvalidValue1,
            @NonNull TextView tvName, @NonNull TextView tvName1, @NonNull TextView tvName11,
            @NonNull TextView tvNameValue, @NonNull TextView tvNameValue1,
            @NonNull StatusView tvStatus) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.ivDevice = ivDevice;
        this.ivDeviceHandle = ivDeviceHandle;
        this.ivLevel = ivLevel;
        this.ivLevel1 = ivLevel1;
        this.ivLink = ivLink;
        this.lottieZ120 = lottieZ120;
        this.swipeMenuLayout = swipeMenuLayout;
        this.tvDelete = tvDelete;
        this.tvErrorHint = tvErrorHint;
        this.tvInvalidValue = tvInvalidValue;
        this.tvInvalidValue1 = tvInvalidValue1;
        this.tvName = tvName;
        this.tvName1 = tvName1;
        this.tvName11 = tvName11;
        this.tvNameValue = tvNameValue;
        this.tvNameValue1 = tvNameValue1;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public SwipeMenuLayout getRoot() {
        // The SwipeMenuLayout root, which callers add to a hierarchy when they did not ask inflate
        // to attach it.
        return rootView;
    }

    /**
     * Inflate item device z 70 binding.
     *
     * @param inflater the inflater
     * @return the item device z 70 binding
     */
    @NonNull
    public static ItemDeviceZ70Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root's layout parameters are not resolved and the row stays
        // detached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate item device z 70 binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the item device z 70 binding
     */
    @NonNull
    public static ItemDeviceZ70Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the row itself. The manual addView below lets
        // bind always receive that row.
        View root = inflater.inflate(R.layout.item_device_z70, parent, false);
        // Requires a non-null parent when attachToParent is true, since parent.addView is called
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind item device z 70 binding.
     *
     * @param rootView the root view
     * @return the item device z 70 binding
     */
    @NonNull
    public static ItemDeviceZ70Binding bind(@NonNull View rootView) {
        // Tracks the id currently being resolved, so the exception after the block names the
        // missing view.
        int id;
        // A break from any check leaves the block and reaches the throw. Only the full sequence
        // reaches the return.
        missingId: {
            id = R.id.contentView;
            // Searches rootView's descendants for the id and returns null when none matches.
            ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.ivDevice;
            ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
            if (ivDevice == null) {
                break missingId;
            }

            id = R.id.ivDeviceHandle;
            ImageView ivDeviceHandle = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceHandle == null) {
                break missingId;
            }

            id = R.id.iv_level;
            ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivLevel == null) {
                break missingId;
            }

            id = R.id.iv_level1;
            ImageView ivLevel1 = ViewBindings.findChildViewById(rootView, id);
            if (ivLevel1 == null) {
                break missingId;
            }

            id = R.id.iv_link;
            ImageView ivLink = ViewBindings.findChildViewById(rootView, id);
            if (ivLink == null) {
                break missingId;
            }

            id = R.id.lottie_z120;
            LottieAnimationView lottieZ120 = ViewBindings.findChildViewById(rootView, id);
            if (lottieZ120 == null) {
                break missingId;
            }

            // Throws ClassCastException if bind receives a view that is not a SwipeMenuLayout.
            // Lookups after this point are then skipped.
            SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) rootView;

            id = R.id.tvDelete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_error_hint;
            TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorHint == null) {
                break missingId;
            }

            id = R.id.tv_invalid_value;
            TextView tvInvalidValue = ViewBindings.findChildViewById(rootView, id);
            if (tvInvalidValue == null) {
                break missingId;
            }

            id = R.id.tv_invalid_value1;
            TextView tvInvalidValue1 = ViewBindings.findChildViewById(rootView, id);
            if (tvInvalidValue1 == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
            if (tvName1 == null) {
                break missingId;
            }

            id = R.id.tv_name1;
            TextView tvName11 = ViewBindings.findChildViewById(rootView, id);
            if (tvName11 == null) {
                break missingId;
            }

            id = R.id.tv_name_value;
            TextView tvNameValue = ViewBindings.findChildViewById(rootView, id);
            if (tvNameValue == null) {
                break missingId;
            }

            id = R.id.tv_name_value1;
            TextView tvNameValue1 = ViewBindings.findChildViewById(rootView, id);
            if (tvNameValue1 == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            StatusView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // Reached only when all seventeen child lookups returned views. The root is cast once
            // more for the private field.
            return new ItemDeviceZ70Binding((SwipeMenuLayout) rootView, contentView, ivDevice,
                    ivDeviceHandle, ivLevel, ivLevel1, ivLink, lottieZ120, swipeMenuLayout,
                    tvDelete, tvErrorHint, tvInvalidValue, tvInvalidValue1, tvName, tvName1,
                    tvName11, tvNameValue, tvNameValue1, tvStatus);
        }
        // Example: if every view up to tv_error_hint is found but tv_invalid_value is not, id
        // stays R.id.tv_invalid_value. The message then names that resource, and the remaining ids
        // are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails at bind time with the offending resource name rather than leaving a null view for
        // later code.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
