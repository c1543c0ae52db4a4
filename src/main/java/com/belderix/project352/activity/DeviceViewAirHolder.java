/*
 * Shows one Device as a row in a recycler list. The constructor passes the item_device layout id
 * to BaseViewHolder, and the matching _ViewBinding class fills the view fields. bindTo then writes
 * the device name into tvName and makes this holder the click listener for both the delete label
 * and the whole row.
 */
package com.belderix.project352.activity;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.belderix.project352.R;
import com.belderix.project352.base.config.BaseViewHolder;
import com.belderix.project352.base.config.RecyclerAdapter;

public class DeviceViewAirHolder extends BaseViewHolder<Device> {

    @BindView(R.id.ivDeviceHandle)
    ImageView ivDeviceHandle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvParam)
    TextView tvParam;
    @BindView(R.id.tvParamValue)
    TextView tvParamValue;
    @BindView(R.id.ivParamValueTip)
    ImageView ivParamValueTip;
    @BindView(R.id.tvParam2)
    TextView tvParam2;
    @BindView(R.id.tvParamValue2)
    TextView tvParamValue2;
    @BindView(R.id.ivParamValueTip2)
    ImageView ivParamValueTip2;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.ivDevice)
    ImageView ivDevice;
    @BindView(R.id.tvDelete)
    TextView tvDelete;

    private Context context;

    /**
     * 构造方法
     *
     * 引入父容器的布局
     *
     */
    public DeviceViewAirHolder(Context context, ViewGroup parent){

        super(context, parent, R.layout.item_device);
        this.context = context;
    }

    /**
     * 绑定
     */
    @Override
    public void bindTo(final int position, final Device data, final RecyclerAdapter adapter) {

        tvName.setText(data.getDeviceName());
        if (!data.isOwned()){
            String shareSource = "来自"+data.getShareSource();
        }
        // Both views share this one listener, so the click handler must tell delete taps from row
        // taps by the view clicked; position and adapter are not stored here.
        tvDelete.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }
}
