/*
 * Connects RegisterActivity's annotated fields to the views in its layout and routes taps on six
 * views to its click method. The constructor looks up each view and fails if a required one is
 * missing or of the wrong type. It keeps the tapped views in fields so unbind can detach their
 * listeners. unbind clears the activity's view fields and those listeners, and it may run only
 * once.
 */
package com.belderix.project352.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private RegisterActivity target;

    /**
     * These six fields hold the views that have listeners attached, so unbind can remove them
     * without looking them up again.
     */
    private View view7f0a07d3;
    private View view7f0a0851;
    private View view7f0a082d;
    private View view7f0a087b;
    private View view7f0a07c3;
    private View view7f0a07c4;

    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as the root in which every view is looked up.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // tvCode is both a bound field and a click source, so it is found once, cast, and then
        // given a listener.
        view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'click'");
        target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", TextView.class);
        view7f0a07d3 = view;
        // A debouncing listener collapses rapid repeated taps before click runs, in addition to
        // the activity's own isSmsClick gate.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvSendCode, "field 'tvSendCode' and method 'click'");
        target.tvSendCode = Utils.castView(view, R.id.tvSendCode, "field 'tvSendCode'", TextView.class);
        view7f0a0851 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", CheckBox.class);
        // tvNext, tvToLogin and the two agreement views are click-only, so no field on the
        // activity receives them.
        view = Utils.findRequiredView(source, R.id.tvNext, "method 'click'");
        view7f0a082d = view;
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
        RegisterActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, a late access from the activity, such as a countdown tick, finds null; the
        // countdown listener checks tvSendCode for exactly this.
        target.tvCode = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvSendCode = null;
        target.cbAgree = null;

        // Listeners are removed so the views no longer reference the activity through them.
        view7f0a07d3.setOnClickListener(null);
        view7f0a07d3 = null;
        view7f0a0851.setOnClickListener(null);
        view7f0a0851 = null;
        view7f0a082d.setOnClickListener(null);
        view7f0a082d = null;
        view7f0a087b.setOnClickListener(null);
        view7f0a087b = null;
        view7f0a07c3.setOnClickListener(null);
        view7f0a07c3 = null;
        view7f0a07c4.setOnClickListener(null);
        view7f0a07c4 = null;
    }
}
