/*
 * Shows one shared-user row: the user's nick name, the product name stored on the adapter, the
 * formatted share time, and a delete button that reports clicks to the holder. The row's layout is
 * item_device_share.
 */
package com.belderix.project352.activity.device;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belderix.project352.R;
import com.belderix.project352.base.config.BaseViewHolder;
import com.belderix.project352.base.config.RecyclerAdapter;
import com.belderix.project352.model.device.DeviceShareModel;
import com.belderix.project352.utils.DateTimeUtil;

public class DeviceShareViewHolder extends BaseViewHolder<DeviceShareModel.DeviceShare> {
    @BindView(R.id.ivDevice)
    ImageView ivDevice;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDevice)
    TextView tvDevice;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvDelete)
    TextView tvDelete;

    public DeviceShareViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_device_share);
    }

    @Override
    public void bindTo(int position, DeviceShareModel.DeviceShare item, RecyclerAdapter adapter) {
        tvName.setText(item.getNick_name());
        // The product name is the same for every row and is read from the adapter field that
        // DeviceShareActivity sets before adding items. If it is missing, the cast value is null
        // and the text is left empty.
        tvDevice.setText((CharSequence) adapter.getField("INTENT_PRODUCT_NAME"));
        // The item's raw date_time is turned into display text by DateTimeUtil.getTimes.
        tvTime.setText(DateTimeUtil.getTimes(item.getDate_time()));
        // The holder is the listener, and DeviceShareActivity.onItemClick acts only when the
        // clicked view's id is tvDelete.
        tvDelete.setOnClickListener(this);
    }
}
