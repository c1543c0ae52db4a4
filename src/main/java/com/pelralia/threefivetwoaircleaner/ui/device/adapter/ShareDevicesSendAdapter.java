/*
 * Provides one vlayout DelegateAdapter section that lists users who accepted a device share, one
 * row per ShareDevicesItem. Each row loads the user's portrait with Glide, shows the nickname, and
 * shows a time plus the device name found in DeviceCollection by the item's MAC. The cancel button
 * passes the item's current index and details to OnDeleteListener, while delete changes the list
 * and tells the RecyclerView.
 */
package com.pelralia.threefivetwoaircleaner.ui.device.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.device.data.ShareDevicesItem;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ShareDevicesSendAdapter extends DelegateAdapter.Adapter<ShareDevicesSendAdapter.ViewHolder> {
    private static final String TAG = "ShareDevicesSendAdapter";
    private Activity mActivity;
    private List<ShareDevicesItem> mList;
    private LayoutHelper layoutHelper;
    private OnDeleteListener onDeleteListener;
    /**
     * Reused for every bind when formatting times, and paired with currentDayMills, the start of
     * the construction day.
     */
    private Date date;
    private long currentDayMills;
    private SimpleDateFormat hourFormat;
    private SimpleDateFormat dayFormat;

    public ShareDevicesSendAdapter(Activity activity, List<ShareDevicesItem> list, LayoutHelper layoutHelper) {
        this.mActivity = activity;
        this.mList = list;
        this.layoutHelper = layoutHelper;

        date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        currentDayMills = calendar.getTimeInMillis();

        hourFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        dayFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
    }

    /**
     * The removal is skipped for an out-of-range position, but the removal notice is sent in every
     * case.
     */
    public void delete(int pos) {
        if (pos >= 0 && pos < mList.size()) {
            mList.remove(pos);
        }
        notifyItemRemoved(pos);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        ViewHolder viewHolder = null;
        itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_share_devices, parent, false);
        viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        LogUtils.e(TAG, "onBindViewHolder: ");
        final ShareDevicesItem item = mList.get(position);
        // Loads the portrait by file name, cropped to a circle. The small portrait icon is shown
        // while loading and if the load fails.
        Glide.with(mActivity)
                .load("https://wifi.vendor.example/UploadedFile/" + item.getPortraitName())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.drawable.ico_portrait_small)
                .error(R.drawable.ico_portrait_small)
                .into(holder.ivPortrait);
        // The nickname is followed by fixed text.
        holder.tvNickname.setText(item.getNickname() + "已经接受您的设备共享");

        // A new listener is made on every bind and captures the bound item. Its current position
        // is looked up in the list when clicked.
        holder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDeleteListener != null) {
                    // The position is looked up at click time, because earlier deletions can shift
                    // the row. A result of -1 means the item is no longer in the list, and the
                    // click is dropped.
                    int pos = mList.indexOf(item);
                    if (pos >= 0) {
                        onDeleteListener.onDelete(pos, item.getMac(), item.getUsername(), item.getNickname());
                    }
                }
            }
        });

        date.setTime(item.getDate());
        // The device name comes from the stored device that has this MAC.
        Device device = DeviceCollection.getInstance().getDevice(item.getMac());
        // As in the receive list, times before today's start show as month-day and later ones as
        // hour:minute.
        if (item.getDate() < currentDayMills) {
            holder.tvTip.setText(dayFormat.format(date) + " " + device.getDeviceName());
        } else {
            holder.tvTip.setText(hourFormat.format(date) + " " + device.getDeviceName());
        }

        // Here the first row hides its divider, and every later row shows it.
        if (position == 0) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Returns the helper given to the constructor, which vlayout uses to lay out this section.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        onDeleteListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_portrait)
        ImageView ivPortrait;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.btn_cancel)
        Button btnCancel;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.anchor)
        Space anchor;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView by their ids.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * position is the item's current index in the list.
     */
    public interface OnDeleteListener {
        void onDelete(int position, long mac, String username, String nickname);
    }
}
