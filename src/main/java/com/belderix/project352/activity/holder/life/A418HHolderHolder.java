/*
 * Binds one DeviceModel into a swipeable water purifier row and fills in the name, a status line,
 * a device image and a ViewPager2 of readings. bindTo clears the error hint and builds an optional
 * "from owner" suffix. It then hands that suffix to dr03Purifier, which treats getStatus() == 1 as
 * online and sets the image, status text and reading page to match. The pager gets a new
 * A418HItemAdapter on every bind, and the row and the pager page both send clicks to this holder's
 * own listener.
 */
package com.belderix.project352.activity.holder.life;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.belderix.project352.R;
import com.belderix.project352.base.config.BaseViewHolder;
import com.belderix.project352.base.config.RecyclerAdapter;
import com.belderix.project352.model.device.DeviceModel;
import com.belderix.project352.model.device.sub.A418HItemBean;
import com.belderix.project352.utils.ViewUtil;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The matching _ViewBinding class injects these fields by id from item_device_a418h, so every
 * annotated id must exist in that layout with the declared view type.
 */
public class A418HHolderHolder extends BaseViewHolder<DeviceModel> {
    @BindView(R.id.ivDeviceHandle)
    ImageView ivDeviceHandle;
    @BindView(R.id.ivDevice1)
    ImageView ivDevice1;
    @BindView(R.id.ivDevice)
    ImageView ivDevice;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tv_error_hint)
    TextView tvError;
    @BindView(R.id.swipe_menu_layout)
    SwipeMenuLayout rootView;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager2;

    public A418HHolderHolder(Context context, ViewGroup root) {
        super(context, root, R.layout.item_device_a418h);
    }

    @Override
    public void bindTo(int position, DeviceModel data, RecyclerAdapter adapter) {
        this.tvName.setText(data.getDisplayName());
        // The error hint is cleared on every bind so that a recycled row does not keep a hint set
        // for another device.
        ViewUtil.setTextAndVisibility(tvError, "");
        String text = "";

        // The suffix is built only for a device the user does not own that has a non-empty owner
        // name. "来自" means "from", so the suffix is "来自" followed by the owner name. For an owned
        // device text stays empty.
        if (!data.isOwned() && !TextUtils.isEmpty(data.getOwnedName())) {
            text = "来自" + data.getOwnedName();
        }
        // The suffix is appended only to the standby and offline status texts. In work status 3
        // and any working state the status line is emptied and the suffix is dropped.
        dr03Purifier(data, text);
        //右侧删除
        this.tvDelete.setOnClickListener(this);
        // The row, the delete button and the name share one listener, so that handler receives all
        // three clicks and can tell them apart by the clicked view.
        this.itemView.setOnClickListener(this);
        this.tvName.setOnClickListener(this);
    }

    /**
     * Fills the reading beans, picks the image and status text from status, water depletion status
     * and work status, then installs the pager adapter. For example, online with depletion status
     * 2 and work status 5 gives the working image and an empty status line. Depletion status 0
     * gives the standby image and standby text whatever the work status is.
     */
    private void dr03Purifier(final DeviceModel data, String text) {
        // The handle image and its listener are cleared first, because a recycled row may still
        // carry them from an earlier bind.
        this.ivDeviceHandle.setImageBitmap(null);
        ivDeviceHandle.setOnClickListener(null);
        A418HItemBean itemBean = new A418HItemBean();
        A418HItemBean itemBean1 = new A418HItemBean();
        itemBean.setName("纯水TDS");
        itemBean.setName1("进水TDS");
        itemBean1.setName("进水温度");
        itemBean1.setName1("出水温度");
        itemBean.setmUnit("PPM");
        itemBean1.setmUnit("℃");
        // 设备状态
        boolean isConnect = 1 == data.getStatus();
        itemBean1.setOnline(isConnect);
        // Dark text when online and light gray when offline. The same color goes on every value of
        // both beans.
        int textColor = ContextCompat.getColor(itemView.getContext(), isConnect ? R.color.color262626 : R.color.colorE0E0E0);
        if (isConnect) {
            itemBean.setValue(data.getFinishedWaterTDS());
            itemBean.setValue1(data.getRawWaterTDS());
            itemBean1.setValue(data.getRawWaterTemperature());
            itemBean1.setValue1(data.getPureWaterTemperature());
            itemBean.setTextColor(textColor);
            itemBean1.setTextColor(textColor);

            // The standby image shows when water depletion status is 0 or work status is 0 or 3.
            // Every other work status shows the working purifier image.
            if (data.getWaterDepletionStatus() == 0) ivDevice.setImageResource(R.mipmap.home_dr03_purifier_standby);
            else {
                if (data.getWorkStatus() == 0)
                    ivDevice.setImageResource(R.mipmap.home_dr03_purifier_standby);
                else if (data.getWorkStatus() == 3)
                    ivDevice.setImageResource(R.mipmap.home_dr03_purifier_standby);
                else {
                    ivDevice.setImageResource(R.mipmap.home_dr03_purifier);
                }
            }
            // Standby text with the ownership suffix shows for depletion status 0 or work status
            // 0. Work status 3 and all other work states leave the status line empty.
            if (data.getWaterDepletionStatus() == 0) {
                ViewUtil.setTextAndVisibility(tvStatus, ViewUtil.stateText(
                        itemView.getContext().getResources().getString(R.string.device_status_standby), text));
            } else {
                if (data.getWorkStatus() == 0) {
                    ViewUtil.setTextAndVisibility(tvStatus, ViewUtil.stateText(
                            itemView.getContext().getResources().getString(R.string.device_status_standby), text));
                } else if (data.getWorkStatus() == 3) {
                    ViewUtil.setTextAndVisibility(tvStatus, "");
                    ivDevice.setImageResource(R.mipmap.home_dr03_purifier_standby);
                } else {
                    ViewUtil.setTextAndVisibility(tvStatus, "");
                }
            }
        } else {
            // Offline readings show "--" instead of model values, so a recycled row does not keep
            // another device's numbers.
            itemBean.setValue("--");
            itemBean.setValue1("--");
            itemBean1.setValue("--");
            itemBean1.setValue1("--");
            itemBean.setTextColor(textColor);
            itemBean1.setTextColor(textColor);
            ViewUtil.setTextAndVisibility(tvStatus, ViewUtil.stateText(
                    itemView.getContext().getResources().getString(R.string.device_status_offline), text));
            ivDevice.setImageResource(R.mipmap.home_dr03_purifier_gray);
        }
        // Only itemBean goes into the page list, so the pager has exactly one page: finished and
        // raw water TDS in PPM.
        List<A418HItemBean> data1 = new ArrayList<>();
        data1.add(itemBean);
        A418HItemAdapter itemAdapter = new A418HItemAdapter(data1);
        // A fresh adapter is set on every bind and replaces the pages left from whatever device
        // this row showed before.
        viewPager2.setAdapter(itemAdapter);
    }

    /**
     * It is a non-static inner class so that its pages can use the outer holder as their click
     * listener.
     */
    class A418HItemAdapter extends RecyclerView.Adapter<A418HItemAdapter.A418HItemHolder> {
        private final List<A418HItemBean> data;

        public A418HItemAdapter(List<A418HItemBean> data) {
            this.data = data;
        }

        @NonNull
        @Override
        public A418HItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView inside ViewPager2 attaches the page
            // view itself.
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_a418h, parent, false);
            // Page clicks reach the same listener as the row's own clickable views.
            v.setOnClickListener(A418HHolderHolder.this);
            return new A418HItemHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull A418HItemHolder holder, int position) {
            final A418HItemBean itemBean = data.get(position);
            holder.bind(itemBean);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * The six text views are looked up once per inflated page and reused on every rebind.
         */
        public class A418HItemHolder extends RecyclerView.ViewHolder {
            private final TextView name;
            private final TextView name1;
            private final TextView value;
            private final TextView value1;
            private final TextView mUnit;
            private final TextView mUnit1;

            public A418HItemHolder(@NonNull View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.tv_name);
                name1 = itemView.findViewById(R.id.tv_name1);
                value = itemView.findViewById(R.id.tv_name_value);
                value1 = itemView.findViewById(R.id.tv_name_value1);
                mUnit = itemView.findViewById(R.id.tv_unit);
                mUnit1 = itemView.findViewById(R.id.tv_unit1);
            }

            /**
             * Copies names, values and units from the bean. Both value views take the bean's
             * single text color.
             */
            public void bind(A418HItemBean itemBean) {
                name.setText(itemBean.getName());
                name1.setText(itemBean.getName1());
                value.setText(itemBean.getValue());
                value1.setText(itemBean.getValue1());
                mUnit.setText(itemBean.getmUnit());
                mUnit1.setText(itemBean.getmUnit());
                value.setTextColor(itemBean.getTextColor());
                value1.setTextColor(itemBean.getTextColor());
            }
        }
    }
}
