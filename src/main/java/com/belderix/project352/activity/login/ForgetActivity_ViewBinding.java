/*
 * Butter Knife binding for ForgetActivity: it looks up the four views the activity uses, stores
 * them in its fields, and routes taps on tvCode, tvSendCode, ivBack and tvNext to its click
 * method. Each clickable view is also kept here so that unbind can detach its listener, and unbind
 * can run only once.
 */
package com.belderix.project352.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class ForgetActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private ForgetActivity target;

    private View view7f0a07d3;
    private View view7f0a0851;
    private View view7f0a02f2;
    private View view7f0a082d;

    /**
     * Uses the window's decor view as the root to search.
     */
    public ForgetActivity_ViewBinding(ForgetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ForgetActivity_ViewBinding(ForgetActivity target, View source) {
        // The base binding binds its own views on the same target first.
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and the description text
        // appears in that error message.
        view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'click'");
        target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", TextView.class);
        view7f0a07d3 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach click.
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

        view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
        view7f0a02f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNext, "method 'click'");
        view7f0a082d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetActivity target = this.target;
        // A second call fails here, since target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCode = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvSendCode = null;

        view7f0a07d3.setOnClickListener(null);
        view7f0a07d3 = null;
        view7f0a0851.setOnClickListener(null);
        view7f0a0851 = null;
        view7f0a02f2.setOnClickListener(null);
        view7f0a02f2 = null;
        view7f0a082d.setOnClickListener(null);
        view7f0a082d = null;

        // The base class is released last, after this level's fields and listeners.
        super.unbind();
    }
}
