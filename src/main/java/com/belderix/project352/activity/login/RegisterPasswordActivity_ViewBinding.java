/*
 * Connects RegisterPasswordActivity's password field, show-password icon and agreement box to its
 * layout, and routes taps on five views to its click method. Each required view is looked up from
 * the given root and checked for its type. Views with listeners are kept so unbind can detach
 * them. unbind nulls the activity's fields and those listeners, and throws if called twice.
 */
package com.belderix.project352.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;

public class RegisterPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as released.
     */
    private RegisterPasswordActivity target;

    /**
     * Views holding click listeners, kept only so unbind can remove them.
     */
    private View view7f0a0321;
    private View view7f0a084b;
    private View view7f0a087b;
    private View view7f0a07c4;
    private View view7f0a07c3;

    public RegisterPasswordActivity_ViewBinding(RegisterPasswordActivity target) {
        // Looks up views under the decor view of the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterPasswordActivity_ViewBinding(final RegisterPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        // ivSee is both a field and a click source, so it is found once and cast before the
        // listener is added.
        view = Utils.findRequiredView(source, R.id.ivSee, "field 'ivSee' and method 'click'");
        target.ivSee = Utils.castView(view, R.id.ivSee, "field 'ivSee'", ImageView.class);
        view7f0a0321 = view;
        // Debouncing drops repeat taps that arrive too close together, before the activity's own
        // isFastClick check runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", CheckBox.class);
        // tvRegister, tvToLogin and both agreement views have no field on the activity, only the
        // click route.
        view = Utils.findRequiredView(source, R.id.tvRegister, "method 'click'");
        view7f0a084b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvToLogin, "method 'click'");
        view7f0a087b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAgreementUrl, "method 'click'");
        view7f0a07c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAgreementUrlMob, "method 'click'");
        view7f0a07c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterPasswordActivity target = this.target;
        // Guards against a second unbind call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPassword = null;
        target.ivSee = null;
        target.cbAgree = null;

        // Detaching the listeners drops the views' references back to the activity.
        view7f0a0321.setOnClickListener(null);
        view7f0a0321 = null;
        view7f0a084b.setOnClickListener(null);
        view7f0a084b = null;
        view7f0a087b.setOnClickListener(null);
        view7f0a087b = null;
        view7f0a07c4.setOnClickListener(null);
        view7f0a07c4 = null;
        view7f0a07c3.setOnClickListener(null);
        view7f0a07c3 = null;
    }
}
