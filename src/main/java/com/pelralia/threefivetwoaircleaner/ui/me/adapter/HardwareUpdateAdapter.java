/*
 * Renders one row per firmware-check entry inside a vlayout DelegateAdapter, placed by the
 * LayoutHelper the caller passes in. Each row resolves its Device from DeviceCollection by MAC
 * address. It then styles the status text from the entry's hasUpdateInfo code and the device's
 * connection state. Taps on an actionable status go through OnItemClickListener with the resolved
 * device. The listener can be set or replaced at any time, because the click handlers read
 * mListener when tapped, not when bound.
 */
package com.pelralia.threefivetwoaircleaner.ui.me.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.R2;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.me.CheckHardwareUpdateActivity;

import java.util.List;

public class HardwareUpdateAdapter extends DelegateAdapter.Adapter<HardwareUpdateAdapter.ViewHolder> {

    private static final String TAG = HardwareUpdateAdapter.class.getSimpleName();

    private Activity mActivity;
    private List<CheckHardwareUpdateActivity.HardwareInfo> mList;
    /**
     * Returned unchanged from onCreateLayoutHelper, so the caller decides where this adapter's
     * rows sit in the outer vlayout list.
     */
    private LayoutHelper layoutHelper;

    public OnItemClickListener mListener;
    public HardwareUpdateAdapter(Activity activity, List<CheckHardwareUpdateActivity.HardwareInfo> list, LayoutHelper layoutHelper) {
        mActivity = activity;
        mList = list;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row layout params from
        // the RecyclerView and leaves attaching it to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_hardware_update, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        CheckHardwareUpdateActivity.HardwareInfo info = mList.get(position);
        // The device is looked up again on every bind, so name, version and online state show the
        // collection at bind time. The result is used without a null check, so each entry's MAC
        // must be present in DeviceCollection.
        Device device = DeviceCollection.getInstance().getDevice(info.macAddress);
        viewHolder.tvTitle.setText(device.getDeviceName());
        // Codes 0 and 2 show passive labels on a transparent background with no click action.
        // Codes 1 and 3 show a gradient button that reports the device. Any other value leaves the
        // status text as the view's previous bind left it.
        switch (info.hasUpdateInfo){
            case 0:
                viewHolder.tvUpdateStatus.setText("最新");
                viewHolder.tvUpdateStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.default_text_light));
                viewHolder.tvUpdateStatus.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.transparent));
                // Clearing the listener matters because holders are recycled: a view last bound to
                // an actionable row would otherwise keep firing clicks.
                viewHolder.tvUpdateStatus.setOnClickListener(null);
                break;
            case 1:
                viewHolder.tvUpdateStatus.setText("更新");
                viewHolder.tvUpdateStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                viewHolder.tvUpdateStatus.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.gradient_common_btn_bg));
                // The anonymous listener captures this bind's device, so a recycled view always
                // reports the device of its current row.
                viewHolder.tvUpdateStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mListener != null){
                            mListener.onItemClick(device);
                        }
                    }
                });
                break;
            case 2:
                viewHolder.tvUpdateStatus.setText("更新中");
                viewHolder.tvUpdateStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.default_text_dark));
                viewHolder.tvUpdateStatus.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.transparent));
                viewHolder.tvUpdateStatus.setOnClickListener(null);
                break;
            case 3:
                viewHolder.tvUpdateStatus.setText("重试");
                viewHolder.tvUpdateStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                viewHolder.tvUpdateStatus.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.gradient_common_btn_bg));
                viewHolder.tvUpdateStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mListener != null){
                            mListener.onItemClick(device);
                        }
                    }
                });
                break;
        }
        // A null or empty version gives an empty suffix, so the label still shows its prefix.
        String verValue = "";
        if(!TextUtils.isEmpty(device.getCurrentMcuVersion())){
            verValue = device.getCurrentMcuVersion();
        }
        viewHolder.tvVersionInfo.setText("当前固件版本" + verValue);
        // Either a cloud-online or a local connection counts as reachable. Offline rows hide the
        // status button and replace the version line, overwriting the text set above, so this
        // check must stay after it.
        if(device.isOnline() ||device.isLocalConnect()){
            viewHolder.tvTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.default_text_dark));
            viewHolder.tvUpdateStatus.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.default_text_light));
            viewHolder.tvVersionInfo.setText("离线");
            viewHolder.tvUpdateStatus.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_version_info)
        TextView tvVersionInfo;
        @BindView(R2.id.tv_update_status)
        TextView tvUpdateStatus;

        public ViewHolder(View view) {
            super(view);
            // Binding in the constructor means each holder's fields are set as soon as
            // onCreateViewHolder returns.
            ButterKnife.bind(this, view);
        }

    }

    public void setListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the Device of the row whose update or retry button was tapped.
     */
    public interface OnItemClickListener{

        void onItemClick(Device device);

    }

}
