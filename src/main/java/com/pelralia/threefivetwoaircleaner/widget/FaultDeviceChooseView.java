/*
 * Shows the chosen device name with an arrow and, when tapped, opens a drop-down list of devices
 * anchored to itself. setData fills the list from Device objects, each turned into an Item holding
 * a colon-free MAC string and the device name. Picking a row dismisses the popup, records its
 * index and shows its name. getCurrentItem hands that Item back, and addTextWatcher lets callers
 * react each time a pick changes the shown text.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 展示故障设备的mac地址，和按钮，popupwindow
 */
public class FaultDeviceChooseView extends LinearLayout implements View.OnClickListener {

    private TextView tvText;
    private ImageView ivArrow;

    private ChooseAdapter chooseAdapter;
    private ListPopupWindow dropPopup;

    /**
     * Index into the adapter's list. It starts at 0 and only a pick in the popup changes it;
     * setData leaves it as it is.
     */
    private int currentPosition;

    public FaultDeviceChooseView(Context context) {
        this(context, null);
    }

    public FaultDeviceChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.layout_fault_device_choose, this, true);
        setOrientation(HORIZONTAL);

        tvText = findViewById(R.id.tv_text);
        ivArrow = findViewById(R.id.iv_arrow);

        // The whole row is the click target, so tapping either the text or the arrow opens the
        // popup.
        setOnClickListener(this);

        currentPosition = 0;
        chooseAdapter = new ChooseAdapter();
        dropPopup = new ListPopupWindow(getContext());
        dropPopup.setAdapter(chooseAdapter);
        // A fixed width from CommonUtil.dip2px for 200, while the height follows the number of
        // rows.
        dropPopup.setWidth(CommonUtil.dip2px(context, 200.0F));
        dropPopup.setHeight(LayoutParams.WRAP_CONTENT);
        dropPopup.setAnchorView(this);
        // Modal means the popup takes focus and a touch outside closes it instead of reaching
        // other views.
        dropPopup.setModal(true);
        dropPopup.setDropDownGravity(Gravity.RIGHT);
        dropPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dropPopup.dismiss();

                currentPosition = position;
                Item item = chooseAdapter.getItem(position);
                // Setting the text here is what fires any watcher added through addTextWatcher.
                tvText.setText(item.getName());
            }
        });
    }

    public void setData(List<Device> deviceList) {
        chooseAdapter.itemList.clear();

        if (deviceList != null) {
            for (Device device : deviceList) {
                // The MAC is held on Device as a long; it is turned into bytes and then into a
                // string without colons.
                Item item = new Item(NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(device.getMacAddress())), device.getDeviceName());
                chooseAdapter.itemList.add(item);
            }
        }

        // Needed so an already shown popup redraws with the new rows.
        chooseAdapter.notifyDataSetChanged();
    }

    public Item getCurrentItem() {
        // Out-of-range indexes give null. For example, before any setData the count is 0, so index
        // 0 fails the test. After setData with three devices and no pick, index 0 returns the
        // first device.
        if (currentPosition >= 0 && currentPosition < chooseAdapter.getCount()){
            return chooseAdapter.getItem(currentPosition);
        }else {
            return null;
        }
    }

    public void addTextWatcher(TextWatcher textWatcher){
        tvText.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {
        dropPopup.show();
    }

    public static class Item{
        private String mac;
        private String name;

        public Item(String mac, String name) {
            this.mac = mac;
            this.name = name;
        }

        public String getMac() {
            return mac;
        }

        public String getName() {
            return name;
        }
    }

    class ChooseAdapter extends BaseAdapter {

        private List<Item> itemList = new ArrayList<>();

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public Item getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since items carry no id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given; the row layout's root must be a TextView or
            // this cast fails.
            TextView itemView = (TextView) (convertView == null ? LayoutInflater.from(getContext()).inflate(R.layout.item_listpopup_faultdevice_choose, parent, false) : convertView);
            Item item = getItem(position);

            itemView.setText(item.getName());
            return itemView;
        }
    }
}
