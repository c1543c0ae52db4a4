/*
 * Holds one timing row's views and fills them from a SceneBean: the switch shows the enable flag,
 * and the name and description go into two text views.
 */
package com.belderix.project352.activity.device;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.belderix.project352.R;
import com.belderix.project352.base.config.BaseViewHolder;
import com.belderix.project352.base.config.RecyclerAdapter;
import com.belderix.project352.model.timing.SceneBean;
import com.belderix.project352.widget.SwitchButton;

public class DeviceTimingViewHolder extends BaseViewHolder<SceneBean> {
    @BindView(R.id.switchButton)
    SwitchButton switchButton;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDescribe)
    TextView tvDescribe;
    @BindView(R.id.layoutContent)
    View layoutContent;

    public DeviceTimingViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_timing);
    }

    @Override
    public void bindTo(int position, SceneBean data, RecyclerAdapter adapter) {
        switchButton.setChecked(data.isEnable());
        tvName.setText(data.getName());
        tvDescribe.setText(data.getDescription());

        // Both views use the holder itself as their click listener. The list screen's onItemClick
        // branches on R.id.switchButton, so the switch has to keep that id for a tap to count as a
        // toggle rather than an open.
        switchButton.setOnClickListener(this);
        layoutContent.setOnClickListener(this);
    }
}
