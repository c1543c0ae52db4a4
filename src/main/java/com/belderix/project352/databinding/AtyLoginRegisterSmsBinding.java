/*
 * Holds direct references to the views of the aty_login_register_sms layout, with no data binding
 * or observers. inflate inflates the layout and hands its root to bind. bind looks up each
 * required view by id in a fixed order and either builds the holder or throws, naming the first id
 * it could not find.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;
import com.belderix.project352.widget.loginview.VerCodeInputView;

public final class AtyLoginRegisterSmsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final AppCompatButton btnLogin;
    @NonNull
    public final VerCodeInputView inputView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvCannotReceive;
    @NonNull
    public final TextView tvRecord1;
    @NonNull
    public final TextView tvSendHint;
    @NonNull
    public final TextView tvSmsLimit;
    @NonNull
    public final TextView tvTitle;
    private AtyLoginRegisterSmsBinding(@NonNull ConstraintLayout rootView,
        @NonNull Barrier barrier, @NonNull AppCompatButton btnLogin,
        @NonNull VerCodeInputView inputView, @NonNull ImageView ivBack,
        @NonNull TextView tvCannotReceive, @NonNull TextView tvRecord1,
        @NonNull TextView tvSendHint, @NonNull TextView tvSmsLimit, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.btnLogin = btnLogin;
        this.inputView = inputView;
        this.ivBack = ivBack;
        this.tvCannotReceive = tvCannotReceive;
        this.tvRecord1 = tvRecord1;
        this.tvSendHint = tvSendHint;
        this.tvSmsLimit = tvSmsLimit;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the layout's own root, not the parent passed to inflate.
        return rootView;
    }

    @NonNull
    public static AtyLoginRegisterSmsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, so the caller must add getRoot() to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AtyLoginRegisterSmsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
        // needs, while parent still supplies layout params; attaching is done by hand below.
        // parent must be non-null when attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.aty_login_register_sms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AtyLoginRegisterSmsBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block with its id for the error message.
        int id;
        missingId: {
            // Lookups run in this fixed order, so when several views are missing, the error names
            // the first one in this sequence.
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.btn_login;
            AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.input_view;
            VerCodeInputView inputView = ViewBindings.findChildViewById(rootView, id);
            if (inputView == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_cannot_receive;
            TextView tvCannotReceive = ViewBindings.findChildViewById(rootView, id);
            if (tvCannotReceive == null) {
                break missingId;
            }

            id = R.id.tv_record1;
            TextView tvRecord1 = ViewBindings.findChildViewById(rootView, id);
            if (tvRecord1 == null) {
                break missingId;
            }

            id = R.id.tv_send_hint;
            TextView tvSendHint = ViewBindings.findChildViewById(rootView, id);
            if (tvSendHint == null) {
                break missingId;
            }

            id = R.id.tv_sms_limit;
            TextView tvSmsLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvSmsLimit == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; binding any other view
            // type fails here with a ClassCastException.
            return new AtyLoginRegisterSmsBinding((ConstraintLayout) rootView, barrier, btnLogin,
                inputView, ivBack, tvCannotReceive, tvRecord1, tvSendHint, tvSmsLimit, tvTitle);
        }
        // This is reached only after a break. getResourceName turns the numeric id into its full
        // resource name, so the message names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning a partly filled holder means every public field is
        // non-null once bind returns.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
