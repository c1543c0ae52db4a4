/*
 * Binds one DeviceModel to a list row that shows the values of getSetWaterOutTemp and
 * getSetWaterOutFlow plus a status line. bindTo builds a shared-source label, sets the name,
 * clears the error hint and calls dr03Purifier. dr03Purifier shows live values or "--"
 * placeholders depending on whether getStatus() is 1. Delete and row clicks go to the holder
 * itself.
 */
package com.belderix.project352.activity.holder.life;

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
import com.belderix.project352.utils.ViewUtil;

public class Qb01HolderHolder extends BaseViewHolder<DeviceModel> {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.ivDevice)
    ImageView ivDevice;

    @BindView(R.id.tv_error_hint)
    TextView tvError;

    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tv_name_value)
    TextView tvValue;
    @BindView(R.id.tv_name_value1)
    TextView tvValue1;


    public Qb01HolderHolder(Context context, ViewGroup root) {
        super(context, root, R.layout.item_device_qb01);
    }

    @Override
    public void bindTo(int po, DeviceModel itemData, RecyclerAdapter adapter) {

        // Stays empty for owned devices or when no owner name is set; otherwise it holds the owner
        // name after a fixed prefix.
        String sharedSource = "";
        if (!itemData.isOwned() && !TextUtils.isEmpty(itemData.getOwnedName())) {
            sharedSource = "来自" + itemData.getOwnedName();
        }

        tvName.setText(itemData.getDisplayName());
        ViewUtil.setTextAndVisibility(tvError, "");

        dr03Purifier(itemData, sharedSource);
        tvDelete.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    private void dr03Purifier(DeviceModel itemData, String sharedSource) {

        if (1 == itemData.getStatus()) {
            // Online: both values are shown as returned, and the status line joins the work text
            // and the bind description with no separator.
            tvValue.setText(itemData.getSetWaterOutTemp());
            tvValue1.setText(itemData.getSetWaterOutFlow());
            ivDevice.setImageResource(R.mipmap.icon_device_main_qb01_on);
            ViewUtil.setTextAndVisibility(tvStatus, itemData.getWaterCoolerWork() + itemData.getBindDes());
        } else {
            // An offline row shows "--" in both value fields and the offline string resource as
            // its status.
            tvValue.setText("--");
            tvValue1.setText("--");
            ViewUtil.setTextAndVisibility(tvStatus, itemView.getContext().getString(R.string.device_status_offline));
            ivDevice.setImageResource(R.mipmap.icon_device_main_qb01_off);
        }

    }
}
