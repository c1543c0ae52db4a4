/*
 * Supplies the rows of a swipe-menu list of cities. Each row shows a name, an AQI number and a
 * rounded quality label whose text and color come from the level AMapHelper derives from that AQI.
 * Rows are recycled through a ViewHolder kept in the view's tag. A row flagged isLocation is the
 * device-location entry: it shows the location icon, and when its name is empty it reads 定位失败 with
 * the AQI and label hidden. The list is held by reference, not copied.
 */
package com.pelralia.watermap352.ui.air.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelralia.watermap352.R;
import com.pelralia.watermap352.ui.air.model.DrawerSwipeModel;
import com.pelralia.watermap352.utils.AMapHelper;
import com.pelralia.threefivetwoaircleaner.widget.RoundTextView;
import com.pelralia.watermap352.widget.swipemenulistview.BaseSwipListAdapter;

import java.util.List;

public class DrawerSwipeAdapter extends BaseSwipListAdapter {
    private Activity mActivity;
    private List<DrawerSwipeModel> mList;

    public DrawerSwipeAdapter(Activity activity , List<DrawerSwipeModel> list) {
        mActivity = activity;
        mList = list;
    }

    @Override
    public int getCount() {return mList.size();}

    @Override
    public Object getItem(int position) {return mList.get(position);}

    /**
     * The position doubles as the id, so ids shift when rows are inserted or removed.
     */
    @Override
    public long getItemId(int position) {return position;}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder itemViewHolder = null;

        // A new row is inflated only when there is no view to recycle. The ViewHolder constructor
        // stores itself as the tag that the reuse branch reads back.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_drawer_location, null);
            itemViewHolder = new ViewHolder(convertView);
        } else {
            itemViewHolder = (ViewHolder) convertView.getTag();
        }

        DrawerSwipeModel drawerSwipeModel = mList.get(position);
        // Appending "" turns the AQI number into text, e.g. 75 becomes "75". It is set for every
        // row, even when the value view is hidden below.
        itemViewHolder.itemDrawerAqiValue.setText(drawerSwipeModel.aqi + "");

        // Rows are recycled, so this branch sets both AQI views back to VISIBLE and hides the
        // icon, undoing what a former location row may have changed, then returns early.
        if (!drawerSwipeModel.isLocation) {
            //如果不是定位的那条数据则将定位的小图标隐藏
            itemViewHolder.itemDrawerLocation.setVisibility(View.INVISIBLE);
            itemViewHolder.itemDrawerLocationCity.setText(drawerSwipeModel.name);
            itemViewHolder.itemDrawerAqiValue.setVisibility(View.VISIBLE);
            itemViewHolder.itemDrawerLocationAirStatus.setVisibility(View.VISIBLE);
            // The one level drives both the label text and its background color, so the two always
            // agree.
            int aqilevel = AMapHelper.INSTANCE.getAqiLevel(drawerSwipeModel.aqi);
            itemViewHolder.itemDrawerLocationAirStatus.setText(AMapHelper.INSTANCE.getAirQualityString(aqilevel));
            itemViewHolder.itemDrawerLocationAirStatus.setBackgroungColor(ContextCompat.getColor(mActivity ,
                    AMapHelper.INSTANCE.colorFromLevel(aqilevel)));
            return convertView;
        }

        //是定位的一条数据
        if (TextUtils.isEmpty(drawerSwipeModel.name)) {
            //定位失败
            itemViewHolder.itemDrawerLocationCity.setText("定位失败");
            // With no located city there is nothing to rate, so the label and the number are
            // removed from layout with GONE.
            itemViewHolder.itemDrawerLocationAirStatus.setVisibility(View.GONE);
            itemViewHolder.itemDrawerAqiValue.setVisibility(View.GONE);
        } else {

            //封装城市名称
            itemViewHolder.itemDrawerLocationCity.setText(drawerSwipeModel.name);

            //封装aqi数值
            itemViewHolder.itemDrawerAqiValue.setVisibility(View.VISIBLE);

            //封装空气质量等级
            int aqiLevel = AMapHelper.INSTANCE.getAqiLevel(drawerSwipeModel.aqi);
            itemViewHolder.itemDrawerLocationAirStatus.setVisibility(View.VISIBLE);
            itemViewHolder.itemDrawerLocationAirStatus.setText(AMapHelper.INSTANCE.getAirQualityString(aqiLevel));
            itemViewHolder.itemDrawerLocationAirStatus.setBackgroungColor(ContextCompat.getColor(mActivity ,
                    AMapHelper.INSTANCE.colorFromLevel(aqiLevel)) );
        }

        //定位的数据显示定位图标
        itemViewHolder.itemDrawerLocation.setVisibility(View.VISIBLE);
        return convertView;
    }

    /**
     * Caches a row's child views so getView avoids repeated findViewById calls on recycled rows.
     */
    class ViewHolder{

        ImageView itemDrawerLocation ;
        TextView itemDrawerLocationCity , itemDrawerAqiValue;
        RoundTextView itemDrawerLocationAirStatus;

        public ViewHolder(View view){

            itemDrawerLocation = view.findViewById(R.id.item_drawer_location);
            itemDrawerLocationCity = view.findViewById(R.id.item_drawer_location_city);
            itemDrawerAqiValue = view.findViewById(R.id.item_drawer_aiq_value);
            itemDrawerLocationAirStatus = view.findViewById(R.id.item_drawer_location_air_status);
            view.setTag(this);
        }
    }
}
