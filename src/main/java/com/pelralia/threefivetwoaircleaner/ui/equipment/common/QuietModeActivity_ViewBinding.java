/*
 * Copies four views of a QuietModeActivity into its fields by id and forwards clicks on the back
 * button to onViewClicked. The back view is kept in ivBackView so unbind can detach its click
 * listener as well as null the fields. The one-argument constructor searches the activity window's
 * decor view. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class QuietModeActivity_ViewBinding implements Unbinder {
    private QuietModeActivity target;

    /**
     * Held only so unbind can detach the listener set in the constructor.
     */
    private View ivBackView;

    public QuietModeActivity_ViewBinding(QuietModeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuietModeActivity_ViewBinding(final QuietModeActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Clicks pass through Butter Knife's DebouncingOnClickListener, which ignores rapid repeat
        // taps before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
        target.quietModeNoEquipmentLayout = Utils.findRequiredViewAsType(source, R.id.quiet_mode_no_equipment_layout, "field 'quietModeNoEquipmentLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        QuietModeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.ivBack = null;
        target.toolbar = null;
        target.quietModeNoEquipmentLayout = null;

        // Detaching the listener drops its reference to the activity along with the field
        // references.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
