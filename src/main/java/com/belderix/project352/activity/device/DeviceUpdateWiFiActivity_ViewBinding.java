/*
 * Binds DeviceUpdateWiFiActivity's views by id once the base binding has handled the toolbar. It
 * fills ivWiFi and sends clicks on ivBack and tvNext to the activity's click method. It keeps both
 * clickable views so that unbind can remove their listeners, and unbind may run only once.
 */
package com.belderix.project352.activity.device;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class DeviceUpdateWiFiActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {

    private DeviceUpdateWiFiActivity target;
    private View ivBackView;
    private View tvNextView;

    public DeviceUpdateWiFiActivity_ViewBinding(DeviceUpdateWiFiActivity target) {
        // With no root given, views are looked up from the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public DeviceUpdateWiFiActivity_ViewBinding(DeviceUpdateWiFiActivity target, View source) {
        super(target, source);

        this.target = target;

        // Fails at once if the layout has no such id or the view is not an ImageView, and the
        // message names the field.
        target.ivWiFi = Utils.findRequiredViewAsType(source, R.id.ivWiFi, "field 'ivWiFi'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
        ivBackView = view;
        // A debouncing listener ignores a second tap that arrives before the first has been
        // handled, so a fast double tap on next doesn't start pairing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNext, "method 'click'");
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceUpdateWiFiActivity target = this.target;
        // The first unbind nulls target, so any later call ends up here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivWiFi = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;

        // The parent's bindings are cleared last, after this class has released its own.
        super.unbind();
    }
}
