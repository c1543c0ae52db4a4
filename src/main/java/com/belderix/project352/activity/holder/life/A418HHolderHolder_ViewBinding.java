/*
 * Connects A418HHolderHolder to its inflated row. The constructor looks up each of the nine views
 * by id and stores it in the matching holder field, and unbind sets all of them back to null.
 * Binding happens once per holder, and unbind may succeed only once after it.
 */
package com.belderix.project352.activity.holder.life;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;

public class A418HHolderHolder_ViewBinding implements Unbinder {
    private A418HHolderHolder target;

    /**
     * findRequiredViewAsType throws, naming the field, if an id is missing from the layout or the
     * view found has a different type. The layout and the field types must therefore agree.
     */
    @UiThread
    public A418HHolderHolder_ViewBinding(A418HHolderHolder target, View source) {
        this.target = target;

        target.ivDeviceHandle = Utils.findRequiredViewAsType(source, R.id.ivDeviceHandle, "field 'ivDeviceHandle'", ImageView.class);
        target.ivDevice1 = Utils.findRequiredViewAsType(source, R.id.ivDevice1, "field 'ivDevice1'", ImageView.class);
        target.ivDevice = Utils.findRequiredViewAsType(source, R.id.ivDevice, "field 'ivDevice'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName , "field 'tvName'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete , "field 'tvDelete'", TextView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvError'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.swipe_menu_layout, "field 'rootView'", SwipeMenuLayout.class);
        target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager2'", ViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        A418HHolderHolder target = this.target;
        // A second unbind throws because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row's view tree. Any later use
        // of these fields in the holder would find null.
        target.ivDeviceHandle = null;
        target.ivDevice1 = null;
        target.ivDevice = null;
        target.tvName = null;
        target.tvDelete = null;
        target.tvError = null;
        target.tvStatus = null;
        target.rootView = null;
        target.viewPager2 = null;
    }
}
