/*
 * Butter Knife binding for ForgetPasswordActivity with no base binding beneath it. It finds the
 * toolbar, title, password field and eye icon, stores them in the activity's fields, and sends
 * taps on ivSee, ivBack and tvEnter to click. unbind nulls those fields and detaches the three
 * listeners, and a second call throws.
 */
package com.belderix.project352.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    private ForgetPasswordActivity target;

    private View view7f0a0321;
    private View view7f0a02f2;
    private View view7f0a07ee;

    /**
     * Searches the window's decor view when no root is given.
     */
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Every lookup is required, so a missing id throws before the activity can use the field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivSee, "field 'ivSee' and method 'click'");
        target.ivSee = Utils.castView(view, R.id.ivSee, "field 'ivSee'", ImageView.class);
        view7f0a0321 = view;
        // Debounced so a quick second tap does not reach click.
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
        view = Utils.findRequiredView(source, R.id.tvEnter, "method 'click'");
        view7f0a07ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvTitle = null;
        target.etPassword = null;
        target.ivSee = null;

        view7f0a0321.setOnClickListener(null);
        view7f0a0321 = null;
        view7f0a02f2.setOnClickListener(null);
        view7f0a02f2 = null;
        view7f0a07ee.setOnClickListener(null);
        view7f0a07ee = null;
    }
}
