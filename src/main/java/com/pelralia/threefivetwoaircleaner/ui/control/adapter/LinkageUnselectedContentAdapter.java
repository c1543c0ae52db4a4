/*
 * Supplies a vlayout DelegateAdapter block that lists LinkageDevice rows and reports taps through
 * an OnItemSelectListener. Each row shows a check mark, a device icon, a name and a divider. The
 * caller gives the device list, an isLink flag and the LayoutHelper; onCreateViewHolder inflates
 * item_linkage_selected_content, and ButterKnife fills the holder's views. onBindViewHolder takes
 * the check icon from isLink, takes the device icon and fallback name from the parsed device type,
 * and hides the last row's divider. The listener is read when a row is clicked, so it can be set
 * with setListener before or after binding.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.LinkageDevice;

import java.util.List;

public class LinkageUnselectedContentAdapter extends DelegateAdapter.Adapter<LinkageUnselectedContentAdapter.ViewHolder> {

    private Activity mActivity;

    private List<LinkageDevice> mList;

    /**
     * Public and may stay null; while it is null, clicks on rows do nothing.
     */
    public OnItemSelectListener mListener;

    /**
     * One flag for the whole block: when it is true every row gets the selected check icon, and
     * when it is false every row gets the unselected one, whatever the device.
     */
    public boolean isLink;

    private LayoutHelper layoutHelper;

    private int mViewType;

    public LinkageUnselectedContentAdapter(Activity activity, List<LinkageDevice> list, boolean isLink,
                                           LayoutHelper layoutHelper, int viewType) {
        mActivity = activity;
        mList = list;
        this.isLink = isLink;
        this.layoutHelper = layoutHelper;
        this.mViewType = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_linkage_selected_content,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        LinkageDevice linkageDevice = mList.get(position);
        String deviceName = linkageDevice.getDeviceName();

        if (isLink) {
            holder.ivCheck.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.custom_time_selected_icon));
        } else {
            holder.ivCheck.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.custom_time_unselected_icon));
        }

        // Only the last row hides its divider. With three devices, position 2 gets INVISIBLE,
        // which keeps the divider's space, while positions 0 and 1 stay VISIBLE.
        holder.divider.setVisibility(position == (getItemCount() - 1) ? View.INVISIBLE : View.VISIBLE);

        try {
            // A device type that is not an integer throws here. The catch then uses the X83 icon
            // and fallback name.
            int deviceType = Integer.parseInt(linkageDevice.getDeviceType());
            // Types 2, 3 and 4 each get their own icon and fallback string, and the fallback is
            // used only when getDeviceName is null or empty. For example, type "3" with an empty
            // name shows equipment_x50_small_icon and the R.string.X50 text.
            switch (deviceType) {
                case 2:
                    holder.ivDevice.setImageDrawable(ContextCompat.getDrawable(mActivity,
                            R.mipmap.equipment_x83_small_icon));
                    holder.tvName.setText(TextUtils.isEmpty(deviceName)
                            ?mActivity.getString(R.string.X83) : deviceName);
                    break;
                case 3:
                    holder.ivDevice.setImageDrawable(ContextCompat.getDrawable(mActivity,
                            R.mipmap.equipment_x50_small_icon));
                    holder.tvName.setText(TextUtils.isEmpty(deviceName)
                            ? mActivity.getString(R.string.X50) : deviceName);
                    break;
                case 4:
                    holder.ivDevice.setImageDrawable(ContextCompat.getDrawable(mActivity,
                            R.mipmap.equipment_g30_small_icon));
                    holder.tvName.setText(TextUtils.isEmpty(deviceName) ?
                            mActivity.getString(R.string.G30) : deviceName);
                    break;
                // Any other integer, such as 5, shows the same icon and fallback name as type 2.
                default:
                    holder.ivDevice.setImageDrawable(ContextCompat.getDrawable(mActivity,
                            R.mipmap.equipment_x83_small_icon));
                    holder.tvName.setText(TextUtils.isEmpty(deviceName) ?
                            mActivity.getString(R.string.X83) : deviceName);
                    break;
            }
        } catch (Exception ex) {
            holder.ivDevice.setImageDrawable(ContextCompat.getDrawable(mActivity,
                    R.mipmap.equipment_x83_small_icon));
            holder.tvName.setText(TextUtils.isEmpty(deviceName) ?
                    mActivity.getString(R.string.X83) : deviceName);
        }

        // Each bind sets a new listener, which replaces the one left from the holder's previous
        // row; it looks up the device by the position captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemSelect(mList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports type 3, which differs from the 0 and 2 returned by the title adapters
        // in this package.
        return 3;
    }

    public void setListener(OnItemSelectListener listener) {
        mListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_device)
        ImageView ivDevice;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.iv_check)
        ImageView ivCheck;

        @BindView(R.id.divider)
        View divider;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the LinkageDevice of the tapped row.
     */
    public interface OnItemSelectListener {
        void onItemSelect(LinkageDevice device);
    }
}
