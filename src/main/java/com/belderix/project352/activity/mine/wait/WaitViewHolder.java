/*
 * Draws one pending-error row: the device name, the error name looked up from the product key and
 * error code, and the row's date_time passed through DateTimeUtil.getTimes. WaitActivity binds it
 * to WaitModel.WaitInfo, and it inflates item_wait for each row.
 */
package com.belderix.project352.activity.mine.wait;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.belderix.project352.R;
import com.belderix.project352.base.config.BaseViewHolder;
import com.belderix.project352.base.config.RecyclerAdapter;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.model.device.DeviceErrorModel;
import com.belderix.project352.model.mine.WaitModel;
import com.belderix.project352.utils.DateTimeUtil;

public class WaitViewHolder extends BaseViewHolder<WaitModel.WaitInfo> {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDate)
    TextView tvDate;

    public WaitViewHolder(Context context, ViewGroup group) {
        super(context, group, R.layout.item_wait);
    }

    @Override
    public void bindTo(int i, WaitModel.WaitInfo waitInfo, RecyclerAdapter adapter) {
        tvName.setText(waitInfo.getDeviceName());

        // The error name is looked up from the product key and error code. An unknown pair yields
        // null, and tvTitle is then cleared here.
        DeviceErrorModel errorModel = DeviceConstant.getError(waitInfo.getProduct_key(), waitInfo.getError_code());
        if (errorModel != null) {
            tvTitle.setText(errorModel.getNameResId());
        } else {
            // Clearing matters because a reused holder would otherwise keep the previous row's
            // error name.
            tvTitle.setText("");
        }

        tvDate.setText(DateTimeUtil.getTimes(waitInfo.getDate_time()));
    }
}
