/*
 * Copies four views of a LinkageActivity into its fields by id from a source view, and sets them
 * back to null on unbind. The one-argument constructor searches the activity window's decor view,
 * so the content view must be set first. Each lookup throws if the id is absent or the view has
 * another type. unbind clears target before the fields, so a second call throws
 * IllegalStateException.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class LinkageActivity_ViewBinding implements Unbinder {
    private LinkageActivity target;

    public LinkageActivity_ViewBinding(LinkageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LinkageActivity_ViewBinding(LinkageActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.quietLinkageEquipmentLayout = Utils.findRequiredViewAsType(source, R.id.quiet_linkage_equipment_layout, "field 'quietLinkageEquipmentLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LinkageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.toolbar = null;
        target.recyclerView = null;
        target.quietLinkageEquipmentLayout = null;
    }
}
