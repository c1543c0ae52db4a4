/*
 * Feeds an expandable list with devices grouped by type. Each group row shows a category label and
 * an expand arrow, and each child row shows one Device's image, name, share source, status text
 * and linkage icon. setDeviceListItems replaces all groups, and delete removes one child and drops
 * its group once the group is empty; both then refresh the list. getChildView binds a recycled row
 * and registers a property-changed callback on the Device, stored in the ChildHolder so the next
 * bind of that view can detach it. Property changes are posted to the main thread and rerun the
 * same name and status helpers, while taps are forwarded to OnItemClickListener.
 */
package com.pelralia.threefivetwoaircleaner.ui.device.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.library.baseAdapters.BR;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.CleanerDeviceType;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.ui.device.data.DeviceListItem;
import com.pelralia.threefivetwoaircleaner.util.StringUtil;
import com.pelralia.threefivetwoaircleaner.widget.listview.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends BaseExpandableListAdapter {

    private static final String TAG = "DeviceListAdapter";

    /**
     * The adapter's own list of groups; callers' items are copied in by reference, and delete
     * edits the list returned by each item's getDevices in place.
     */
    private List<DeviceListItem> deviceListItems = new ArrayList<>();

    /**
     * A null argument leaves the adapter with no groups, and notifyDataSetChanged makes the view
     * rebind every visible row.
     */
    public synchronized void setDeviceListItems(List<DeviceListItem> deviceListItems) {
        this.deviceListItems.clear();
        if (deviceListItems != null) {
            this.deviceListItems.addAll(deviceListItems);
        }
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * When the group becomes empty it is removed too, so no header is left with zero children.
     * Example: a group holding one device is gone after delete(0, 0), the group count drops by
     * one, and every later group shifts down one position.
     */
    public void delete(int groupPosition, int childPosition) {
        List<Device> devices = deviceListItems.get(groupPosition).getDevices();
        devices.remove(childPosition);
        if (devices.size() == 0) {
            deviceListItems.remove(groupPosition);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return deviceListItems.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return deviceListItems.get(groupPosition).getDevices().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return deviceListItems.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return deviceListItems.get(groupPosition).getDevices().get(childPosition);
    }

    /**
     * Ids are built from positions by the base adapter's combination helpers, which is why
     * hasStableIds reports false: after a delete the same id can point at a different device.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return getCombinedGroupId(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        DeviceListItem deviceListItem = deviceListItems.get(groupPosition);

        GroupHolder holder;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_list_group, parent, false);
            holder = new GroupHolder(view);
            view.setTag(holder);
        } else {
            holder = (GroupHolder) view.getTag();
        }

        // Type 1 gets the detector label, 2 and 3 share the cleaner label and 4 gets the wind
        // turbine label; any other value leaves the text the recycled view last had.
        int type = deviceListItem.getType();
        switch (type) {
            case 1:
                holder.tvName.setText(R.string.detector);
                break;

            case 2:
            case 3:
                holder.tvName.setText(R.string.cleaner);
                break;

            case 4:
                holder.tvName.setText(R.string.wind_turbine);
                break;
        }

        // Set on every bind because a reused view may come from a group in the other expand state.
        holder.ivArrow.setImageResource(isExpanded ? R.drawable.ico_expandlist_arrow_up : R.drawable.ico_expandlist_arrow_down);

        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view,
                             final ViewGroup parent) {

        final Context context = parent.getContext();

        Device device = deviceListItems.get(groupPosition).getDevices().get(childPosition);
        ChildHolder holder;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_list_child, parent, false);
            holder = new ChildHolder(view);
            view.setTag(holder);
        } else {
            holder = (ChildHolder) view.getTag();
        }
        // Final copy so the callback below can reach this row's views.
        final ChildHolder finalHolder = holder;

        // A recycled view still carries the callback registered for the device it showed before;
        // detaching it stops changes on that old device from rewriting this row.
        if (device != null && holder.getDevice() != null) {
            holder.getDevice().removeOnPropertyChangedCallback(holder.getCallback());
        }

        // Device type picks the image: 1 the detector, 2 the cleaner, 3 and 4 their own images;
        // other values keep the recycled view's image.
        byte deviceType = device.getDeviceType();
        switch (deviceType) {
            case 1:
                holder.ivDeviceImage.setImageResource(R.drawable.img_device_detector);
                break;
            case 2:
                holder.ivDeviceImage.setImageResource(R.drawable.img_device_cleaner);
                break;
            case 3:
                holder.ivDeviceImage.setImageResource(R.drawable.img_device_x50);
                break;
            case 4:
                holder.ivDeviceImage.setImageResource(R.drawable.img_device_g30);
                break;
        }

        setDeviceNameAndShareSource(context, device,holder);

        setNormalParams(parent,device,holder);

        holder.ivShare.setVisibility(device.isShared() ? View.VISIBLE : View.GONE);

        // One listener serves the row body and both buttons and tells them apart by view id. At
        // click time it looks the device up again by position instead of using the bound one, and
        // it does nothing when no listener is set.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener == null) {
                    return;
                }

                Device device = deviceListItems.get(groupPosition).getDevices().get(childPosition);
                int id = v.getId();
                if (id == R.id.rl_main) {
                    onItemClickListener.onCheckDetail(device);
                } else if (id == R.id.btn_share) {
                    onItemClickListener.onShare(device);
                } else if (id == R.id.btn_delete) {
                    onItemClickListener.onDelete(groupPosition, childPosition, device);
                }
            }
        };
        holder.rlMain.setOnClickListener(onClickListener);
        holder.btnDelete.setOnClickListener(onClickListener);

        // isShare controls the share button, while isShared above controls the shared marker icon.
        // The click listener is attached to the share button only when the button is shown.
        boolean isShare = device.isShare();
        if (isShare) {
            holder.btnShare.setVisibility(View.VISIBLE);
            holder.btnShare.setOnClickListener(onClickListener);
        } else {
            holder.btnShare.setVisibility(View.GONE);
        }

        // Until the network state is synchronized the row stays tappable; after that it is enabled
        // only when the device is online or locally connected.
        if (device.getNetStateSynchronized()) {
            holder.rlMain.setEnabled(device.isOnline() || device.isLocalConnect());
        } else {
            holder.rlMain.setEnabled(true);
        }

        // The callback can run on whatever thread changes the Device, so each change is posted to
        // the main looper before any view is touched. The property id chooses the targeted update,
        // and setNormalParams then runs for every change to refresh the status text and linkage
        // icon.
        Observable.OnPropertyChangedCallback onPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, final int propertyId) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (propertyId == BR.shareSource || propertyId == BR.deviceName) {
                            setDeviceNameAndShareSource(context, device,finalHolder);
                        } else if (propertyId == BR.share) {
                            finalHolder.btnShare.setVisibility(device.isShare() ? View.VISIBLE : View.GONE);
                        } else if (propertyId == BR.shared) {
                            finalHolder.ivShare.setVisibility(device.isShared() ? View.VISIBLE : View.GONE);
                        } else if (propertyId == BR.link) {

                        } else if (propertyId == BR.localConnect || propertyId == BR.online) {
                            finalHolder.rlMain.setEnabled(device.isOnline() || device.isLocalConnect());
                        }

                        setNormalParams(parent,device,finalHolder);
                    }
                });
            }
        };
        // The device and callback are also recorded in the holder, because the detach step at the
        // top of the next bind of this view reads both.
        device.addOnPropertyChangedCallback(onPropertyChangedCallback);
        holder.setDevice(device);
        holder.setCallback(onPropertyChangedCallback);

        return view;
    }

    /**
     * Children report not selectable; taps reach the click listeners set on rl_main and the
     * buttons instead.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Caches the header views so that recycled group rows skip the findViewById lookups.
     */
    private class GroupHolder {
        TextView tvName;
        ImageView ivArrow;

        GroupHolder(View itemView) {
            tvName = itemView.findViewById(R.id.tv_name);
            ivArrow = itemView.findViewById(R.id.iv_arrow);
        }

    }

    /**
     * Caches the child views together with the Device and callback last bound to this view, which
     * getChildView reads to unregister before rebinding. The root view is cast to SwipeItemLayout,
     * so the child layout's root must be of that type.
     */
    private class ChildHolder{
        SwipeItemLayout root;
        ImageView ivDeviceImage;
        ImageView ivShare;
        ImageView ivLinkage;
        public Device device;
        public Observable.OnPropertyChangedCallback callback;
        public Observable.OnPropertyChangedCallback getCallback() {
            return callback;
        }

        public void setCallback(Observable.OnPropertyChangedCallback callback) {
            this.callback = callback;
        }

        public Device getDevice() {
            return device;
        }

        public void setDevice(Device device) {
            this.device = device;
        }

        TextView tvName;
        TextView tvFrom;
        TextView tvParameter;
        TextView g30Parameter;
        Button btnShare;
        Button btnDelete;
        View rlMain;

        ChildHolder(View itemView) {
            root = (SwipeItemLayout) itemView;
            rlMain = itemView.findViewById(R.id.rl_main);
            ivDeviceImage = itemView.findViewById(R.id.iv_device_image);
            ivShare = itemView.findViewById(R.id.iv_share);
            ivLinkage = itemView.findViewById(R.id.iv_linkage);
            tvName = itemView.findViewById(R.id.tv_name);
            tvFrom = itemView.findViewById(R.id.tv_from);
            tvParameter = itemView.findViewById(R.id.tv_parameter);
            g30Parameter = itemView.findViewById(R.id.tv_parameter_g30);
            btnShare = itemView.findViewById(R.id.btn_share);
            btnDelete = itemView.findViewById(R.id.btn_delete);
        }

    }

    /**
     * Type 1 shows the icon when isLink is set. Types 2 and 3 leave the icon untouched until
     * device state is synchronized, then ask CleanerDeviceType.showLink. Type 4 swaps in the
     * clean-mode icon, shows it when acMode is 5, and returns before the online check. For every
     * other path, a device that is neither online nor local has the icon hidden.
     */
    private void showLinkage(ViewGroup parent,Device device, ChildHolder holder){
        //联动状态
            Drawable drawable = parent.getResources().getDrawable(R.drawable.ico_linkage_main);
            byte deviceType = device.getDeviceType();
            switch (deviceType){
                case 1:
                    holder.ivLinkage.setImageDrawable(drawable);
                    holder.ivLinkage.setVisibility(device.isLink()?View.VISIBLE:View.GONE);
                    break;
                case 2:
                case 3:
                    if (!device.getDeviceStateSynchronized()) {
                        return;
                    }
                    holder.ivLinkage.setImageDrawable(drawable);
                    holder.ivLinkage.setVisibility(CleanerDeviceType.showLink(device,device.isLink())?View.VISIBLE:View.GONE);
                    break;
                case 4:
                    drawable = parent.getResources().getDrawable(R.drawable.ico_cleanmode_main);
                    holder.ivLinkage.setImageDrawable(drawable);
                    holder.ivLinkage.setVisibility(device.getAcMode()==5?View.VISIBLE:View.GONE);
                    return;
            }

            if (!(device.isOnline() || device.isLocalConnect())) {
                holder.ivLinkage.setVisibility(View.GONE);
            }
    }

    /**
     * Builds the status line through fixed gates: nothing is written until network state is
     * synchronized, offline devices get the offline label, and nothing more is written until
     * device state is synchronized. The second parameter line is hidden first and only
     * setG30Params shows it again, so rows reused from type 4 lose it.
     */
    private void setNormalParams(ViewGroup parent,Device device,ChildHolder holder){
        holder.g30Parameter.setVisibility(View.GONE);

        showLinkage(parent,device,holder);

        Log.i("setNormalParams",device.toString());
        if (!device.getNetStateSynchronized()) {
            return;
        }

        if (!device.isOnline() && !device.isLocalConnect()) {
            setParams(holder,"离线");
            return;
        }

        if (!device.getDeviceStateSynchronized()) {
            return;
        }

        // Type 1 shows only the PM2.5 reading; for example, a pm of 35 gives "PM2.5  35".
        if (device.getDeviceType() == 1) {
            String pm25Text = "PM2.5  " + device.getPm();

            setParams(holder,pm25Text);

        } else {
            // Switch state 0 shows the standby label; type 3 with detector mode open appends the
            // PM2.5 reading after a separator.
            if (device.getAcSwitchState() == 0) {
                Log.d(TAG, "setNormalParams() called with: device = [" + device.toString());
                String standbyText = "待机";
                if (device.getDeviceType() == 3 && device.isDetectorModeOpen()) {
                    String pm25Text = "PM2.5  " + device.getPm();
                    standbyText = standbyText + " |  " + pm25Text;

                }
                setParams(holder,standbyText);

                return;
            }

            String info;
            // Modes 0 and 4 show a wind figure followed by the speed unit; every other mode shows
            // a mode name.
            if (device.getAcMode() == 0 || device.getAcMode() == 4) {
                int speed = device.getAcWindSpeed();
                int cadr = 0;
                switch (device.getDeviceType()) {
                    case 2:
                        // Type 2 maps speed through the table for its filter type; for example,
                        // speed 3 with filter type 1 gives SPEED_1[3] = 220, shown as 220 plus the
                        // unit. An out-of-range speed uses index 0, which holds 0 in all three
                        // tables, and an unknown filter type leaves cadr at 0.
                        if (speed >= 0 && speed < SPEED_0.length) {
                            switch (device.getFilterType()) {
                                case 0:
                                    cadr = SPEED_0[speed];
                                    break;
                                case 1:
                                    cadr = SPEED_1[speed];
                                    break;
                                case 2:
                                    cadr = SPEED_2[speed];
                                    break;
                            }
                        } else {
                            switch (device.getFilterType()) {
                                case 0:
                                    cadr = SPEED_0[0];
                                    break;
                                case 1:
                                    cadr = SPEED_1[0];
                                    break;
                                case 2:
                                    cadr = SPEED_2[0];
                                    break;
                            }
                        }
                        break;
                    case 3:
                        // Type 3 uses SPEED_X50 for filter type 0 and SPEED_X60 for filter type 1;
                        // the bound is checked against SPEED_X50, which has the same length as
                        // SPEED_X60. Example: speed 6 with filter type 1 gives 540.
                        if (speed >= 0 && speed < SPEED_X50.length) {
                            switch (device.getFilterType()) {
                                case 0:
                                    cadr = SPEED_X50[speed];
                                    break;
                                case 1:
                                    cadr = SPEED_X60[speed];
                                    break;
                            }
                        } else {
                            cadr = SPEED_X50[0];
                        }
                        break;
                    case 4:
                        // Type 4 shows the raw speed value; any other type leaves cadr at 0.
                        cadr=speed;
                        break;

                }
                info = cadr + parent.getContext().getString(R.string.unit_speed);
            } else {
                // acMode indexes MODE; zero, negative values or values at or past its length fall
                // back to the invalid-mode string. For example, mode 2 gives mode_sleep.
                info = parent.getContext().getString(device.getAcMode() > 0 && device.getAcMode() < MODE.length ?
                        MODE[device.getAcMode()] : R.string.mode_invalid);
            }

            // Type 4 splits the output: the speed or mode text goes to tvParameter, and the PM2.5
            // and CO₂ readings go to the second line, which this call makes visible.
            if (4==device.getDeviceType()){
                setParams(holder,info);
                info = "PM2.5  " + device.getPm()+"  |  CO₂  " + device.getCo2();
                setG30Params(holder,info);
                return;
            }
            // Other types append PM2.5 to the same line; for example, mode 1 with pm 12 gives the
            // auto-mode string followed by "  |  PM2.5  12".
            String pm25 = "  |  PM2.5  " + device.getPm();
            info += pm25;
            setParams(holder,info);
        }
    }

    private void setParams(ChildHolder holder,String text){
        holder.tvParameter.setText(text);
    }

    private void setG30Params(ChildHolder holder,String text){
        holder.g30Parameter.setText(text);
        holder.g30Parameter.setVisibility(View.VISIBLE);
    }

    /**
     * An empty name falls back to a per-type model name. Names longer than nine characters are cut
     * to nine plus an ellipsis, so a 12-character name shows its first 9 characters and "…". The
     * source label is shown, prefixed, only when the share source is non-empty.
     */
    private void setDeviceNameAndShareSource(Context context, Device device,ChildHolder holder) {
        String deviceName = device.getDeviceName();
        String shareSource = device.getShareSource();

        if (StringUtil.isEmpty(deviceName)) {
            switch (device.getDeviceType()) {
                case 1:
                    deviceName = context.getString(R.string.M25);
                    break;
                case 2:
                    deviceName = context.getString(R.string.X83);
                    break;
                case 3:
                    deviceName = context.getString(R.string.X50);
                    break;
                case 4:
                    deviceName = context.getString(R.string.G30);
                    break;
            }
        }

        if (deviceName.length() > 9) {
            deviceName = deviceName.substring(0, 9) + "…";
        }
        holder.tvName.setText(deviceName);

        if (!StringUtil.isEmpty(shareSource)) {
            holder.tvFrom.setVisibility(View.VISIBLE);
            holder.tvFrom.setText(" 来自" + shareSource);
        } else {
            holder.tvFrom.setVisibility(View.GONE);
        }
    }

    /**
     * Indexed by acMode: 1 auto, 2 sleep, 3 speed and 5 clean. Entries 0 and 4 are manual, but
     * those modes take the wind-figure branch, so these entries are not read.
     */
    private static int[] MODE = {
            R.string.mode_manual,
            R.string.mode_auto,
            R.string.mode_sleep,
            R.string.mode_speed,
            R.string.mode_manual,
            R.string.mode_clean,

    };

    /**
     * The cadr value for each wind speed, 0 to 6, for type 2 with filter type 0; SPEED_1 and
     * SPEED_2 serve filter types 1 and 2.
     */
    private static int[] SPEED_0 = {
            0,
            140,
            240,
            360,
            500,
            610,
            760
    };

    private static int[] SPEED_1 = {
            0,
            60,
            140,
            220,
            330,
            390,
            500
    };

    private static int[] SPEED_2 = {
            0,
            130,
            220,
            330,
            430,
            500,
            640
    };

    /**
     * Values for each speed for type 3 with filter type 0; SPEED_X60 below serves filter type 1.
     */
    private static int[] SPEED_X50 = {
            0,
            150,
            220,
            300,
            400,
            510,
            600
    };

    public static int[] SPEED_X60 = {
            0,
            120,
            170,
            240,
            330,
            430,
            540
    };

    /**
     * Receives actions from child rows; onDelete carries the same group and child positions that
     * delete expects.
     */
    public interface OnItemClickListener {
        void onDelete(int groupPosition, int childPosition, Device device);

        void onShare(Device device);

        void onCheckDetail(Device device);
    }

}
