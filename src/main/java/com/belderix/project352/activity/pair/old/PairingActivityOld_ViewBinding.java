/*
 * Butter Knife binding for PairingActivityOld. The constructor looks up five required views by id
 * under the source view, stores them in the activity's fields, and routes clicks on ivBack to
 * click() through a debouncing listener. unbind() reverses this by clearing those fields and the
 * listener, then lets the base binding clear its own; it may run only once.
 */
package com.belderix.project352.activity.pair.old;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;
import com.belderix.project352.widget.RippleLayout;

public class PairingActivityOld_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private PairingActivityOld target;

    private View ivBackView;

    public PairingActivityOld_ViewBinding(PairingActivityOld target) {
        // The one-argument form searches the whole window, using its decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    public PairingActivityOld_ViewBinding(final PairingActivityOld target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails with an exception naming the field if the id is absent or the view has
        // another type.
        target.layoutRipple = Utils.findRequiredViewAsType(source, R.id.layoutRipple, "field 'layoutRipple'", RippleLayout.class);
        target.tvWiFi = Utils.findRequiredViewAsType(source, R.id.tvWiFi, "field 'tvWiFi'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.pbPair = Utils.findRequiredViewAsType(source, R.id.pbPair, "field 'pbPair'", ProgressBar.class);
        target.ivDevice = Utils.findRequiredViewAsType(source, R.id.ivDevice, "field 'ivDevice'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PairingActivityOld target = this.target;
        // A second unbind is rejected, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutRipple = null;
        target.tvWiFi = null;
        target.tvName = null;
        target.pbPair = null;
        target.ivDevice = null;

        // The listener is detached so the view no longer holds a reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        super.unbind();
    }
}
