/*
 * Binds a compact device row on the item_device_new layout: it sets the display name, and the
 * holder itself receives clicks on the delete button and the whole row.
 */
package com.belderix.project352.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belderix.project352.R;
import com.belderix.project352.base.config.BaseViewHolder;
import com.belderix.project352.base.config.RecyclerAdapter;
import com.belderix.project352.model.device.DeviceModel;

public class DeviceViewHolderNew extends BaseViewHolder<DeviceModel> {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivDevice)
    ImageView ivDevice;
    @BindView(R.id.ivDeviceHandle)
    ImageView ivDeviceHandle;
    @BindView(R.id.tvDelete)
    TextView tvDelete;

    @BindView(R.id.ivDevice1)
    ImageView ivDevice1;

    private Context context;

    public DeviceViewHolderNew(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_device_new);
        this.context = context;
    }

    /**
     * Writes only the name and the two click targets, so the image views keep whatever they
     * already showed.
     */
    @Override
    public void bindTo(int position, DeviceModel device, RecyclerAdapter adapter) {
        tvName.setText(device.getDisplayName());
        boolean isOther = !device.isOwned() && !TextUtils.isEmpty(device.getOwnedName());
        String owndName = isOther ? "来自" + device.getOwnedName() : "";

        tvDelete.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }
}
