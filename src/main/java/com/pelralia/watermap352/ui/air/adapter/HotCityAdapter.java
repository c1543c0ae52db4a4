/*
 * Drives a mixed city-picker RecyclerView in which each HotCityMixModel's courseType selects one
 * of four layouts: rows of up to three hot cities, a title, a divider or a search result. When a
 * row is bound, a city found in ownerCities gets the selected style and no click action, while any
 * other city passes its name to the OnHotAdapterListener. Search results show "city, province"
 * with every occurrence of keyWord colored by putstr, so setKeyWord should be called before those
 * rows bind. Title and divider rows are only inflated, never bound.
 */
package com.pelralia.watermap352.ui.air.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.watermap352.R;
import com.pelralia.watermap352.bean.UserCityEntity;
import com.pelralia.watermap352.model.UserOwnerCityModel;
import com.pelralia.watermap352.ui.air.model.HotCityMixModel;
import com.pelralia.watermap352.utils.CustomToastUtils;

import java.util.List;

public class HotCityAdapter extends RecyclerView.Adapter<HotCityAdapter.ViewHolder> {

    private static final String TAG = "HotCityAdapter";


    private List<HotCityMixModel> mList ;
    private Activity mActivity;
    /**
     * putstr reads this at bind time, and it must be non-null and non-empty whenever search rows
     * are shown.
     */
    public String keyWord;
    private OnHotAdapterListener mOnHotAdapterListener;

    // 传入的城市名称列表，并加入用户已添加的城市
    private List<String> ownerCities ;

    /**
     * The caller's list becomes ownerCities and the user's saved cities are appended to it. The
     * passed list is therefore modified and must accept add. Names already in it may appear twice,
     * which the contains checks below tolerate.
     */
    public HotCityAdapter(Activity activity , List<HotCityMixModel> list ,List<String> curOwnerCityNames) {
        mActivity = activity;
        mList = list;
        ownerCities = curOwnerCityNames;
        List<UserCityEntity> owernerCityList = UserOwnerCityModel.getInstance().getUserCityEntityList();
        for (UserCityEntity e : owernerCityList) {
            ownerCities.add(e.getCity_name());
        }
    }



    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // A viewType outside the four cases leaves view null, and RecyclerView.ViewHolder rejects
        // a null itemView with an exception.
        View view = null;

        switch (viewType) {
            case HotCityMixModel.TYPE_LINE_HOT_CITY:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_city_line , parent ,false);
                break;
            case HotCityMixModel.TYPE_HOT_CITY_TITLE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_city_title_line , parent ,false);
                break;
            case HotCityMixModel.TYPE_DIVIDER_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_city_divider , parent ,false);
                break;
            case HotCityMixModel.TYPE_SEARCH_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_city_search , parent ,false);
                break;
        }
        // viewType is passed on so the holder looks up only the views this layout has.
        return new ViewHolder(view, viewType);
    }



    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the hot-city line and search types are handled here. Title and divider rows keep
        // their inflated content.
        int itemType = getItemViewType(position);

        switch (itemType) {
            case HotCityMixModel.TYPE_LINE_HOT_CITY:
                final HotCityMixModel model = mList.get(position);
                if (!TextUtils.isEmpty(model.lineHotCity.city1)) {// city1

                    final String cityName = model.lineHotCity.city1;
                    // The 定位 placeholder shows its icon and clears the click listener, so tapping
                    // it does nothing.
                    if (TextUtils.equals(cityName , "定位")) {
                        holder.itemHotCityName1.setText("定位");
                        holder.itemHotCityIcon1.setVisibility(View.VISIBLE);
                        holder.itemHotCityIcon1.setVisibility(View.VISIBLE);
                        holder.itemHotCityName1.setOnClickListener(null);
                    } else {
                        // 首先判断这个城市是否已经添加
                        if (ownerCities.contains(cityName)) {
                            holder.itemHotCityLayout1.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.add_city_tag_selected_bg));
                            holder.itemHotCityName1.setTextColor(Color.parseColor("#00B2DE"));
                            // Holders are recycled, so the listener must be cleared here. A view
                            // last bound to an unadded city would otherwise still fire for that
                            // city.
                            holder.itemHotCityName1.setOnClickListener(null);
                        } else {
                            // 切换城市
                            holder.itemHotCityLayout1.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.add_city_tag_unselect_bg));
                            holder.itemHotCityName1.setTextColor(Color.parseColor("#666666"));
                            // The listener field is read at click time, so a listener set after
                            // binding still receives clicks. If none is set, the tap is ignored.
                            holder.itemHotCityName1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mOnHotAdapterListener != null) {
                                        mOnHotAdapterListener.onItemClick(cityName);
                                    }
                                }
                            });
                        }

                        // Hiding the icon resets a recycled holder that last showed the 定位
                        // placeholder.
                        holder.itemHotCityIcon1.setVisibility(View.GONE);
                        holder.itemHotCityName1.setText(model.lineHotCity.city1);
                    }


                }

                // Cells two and three put the background on the TextView itself rather than on a
                // wrapping layout, and they use their own pair of colors.
                if (!TextUtils.isEmpty(model.lineHotCity.city2)) { // city2
                    final String cityName = model.lineHotCity.city2;
                    holder.itemHotCityName2.setVisibility(View.VISIBLE);
                    holder.itemHotCityName2.setText(cityName);

                    // 首先判断这个城市是否已经添加
                    if (ownerCities.contains(cityName)) {
                        holder.itemHotCityName2.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.add_city_tag_selected_bg));
                        holder.itemHotCityName2.setTextColor(Color.parseColor("#28ADF0"));
                        holder.itemHotCityName2.setOnClickListener(null);
                    } else {
                        // 切换城市
                        holder.itemHotCityName2.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.add_city_tag_unselect_bg));
                        holder.itemHotCityName2.setTextColor(Color.parseColor("#434343"));
                        holder.itemHotCityName2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnHotAdapterListener != null) {
                                    mOnHotAdapterListener.onItemClick(cityName);
                                }
                            }
                        });
                    }

                } else {
                    // INVISIBLE rather than GONE keeps the empty cell's width, so a short last row
                    // stays aligned with the full rows above it.
                    holder.itemHotCityName2.setVisibility(View.INVISIBLE);
                }

                if (!TextUtils.isEmpty(model.lineHotCity.city3)) {// city3
                    final String cityName = model.lineHotCity.city3;
                    holder.itemHotCityName3.setVisibility(View.VISIBLE);
                    holder.itemHotCityName3.setText(cityName);

                    // 首先判断这个城市是否已经添加
                    if (ownerCities.contains(cityName)) {
                        holder.itemHotCityName3.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.add_city_tag_selected_bg));
                        holder.itemHotCityName3.setTextColor(Color.parseColor("#28ADF0"));
                        holder.itemHotCityName3.setOnClickListener(null);
                    } else {
                        // 切换城市
                        holder.itemHotCityName3.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.add_city_tag_unselect_bg));
                        holder.itemHotCityName3.setTextColor(Color.parseColor("#434343"));
                        holder.itemHotCityName3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnHotAdapterListener != null) {
                                    mOnHotAdapterListener.onItemClick(cityName);
                                }
                            }
                        });
                    }

                } else {
                    holder.itemHotCityName3.setVisibility(View.INVISIBLE);
                }

                break;
            case HotCityMixModel.TYPE_SEARCH_TYPE:
                final HotCityMixModel modelSearch = mList.get(position);
                // Highlighting runs over the whole string, so a keyword that also appears in the
                // province name is colored there too.
                String searchText = modelSearch.searchCity.city + ", " + modelSearch.searchCity.province;

                holder.itemHotCitySearch.setText(putstr(keyWord , searchText , mActivity));
                // The whole row is clickable. An already-added city shows a toast instead of
                // reaching the listener, and only the city part is compared.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (ownerCities.contains(modelSearch.searchCity.city)) {
                            CustomToastUtils.showDefaultToast(mActivity , "已添加该城市");
                        } else {
                            if (mOnHotAdapterListener != null) {
                                mOnHotAdapterListener.onItemClick(modelSearch.searchCity.city);
                            }
                        }
                    }
                });

                break;
        }
    }

    //高亮显示，将字符串中所有关键字添加颜色
    public SpannableStringBuilder putstr(String keyword ,String text ,Context context) {

        // Finds each non-overlapping match from left to right. For keyword "ab" in "ab, ab", the
        // first match at 0 colors 0 to 2. The search then resumes at 2 and finds "ab" at offset 2
        // of ", ab", which is 4 in text, so 4 to 6 is colored. Nothing is left after that and the
        // loop ends.
        int index = text.indexOf(keyword);

        SpannableStringBuilder style=new SpannableStringBuilder(text);
        while (index != -1) {

            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text that is later inserted at either edge of a match
            // uncolored.
            style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context , R.color.home_normal_bg)), index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int start = index + keyword.length();
            // The index found in the remainder is relative to start, so start is added back to
            // turn it into a position in text.
            index = text.substring(start,text.length()).indexOf(keyword);
            if (index != -1) {
                index += start;
            }
        }
        return style;
    }

    @Override
    public int getItemViewType(int position) {
        // courseType serves as the view type, so it must be one of the four constants that
        // onCreateViewHolder handles.
        return mList.get(position).courseType;
    }

    @Override
    public int getItemCount() {return mList.size();}

    /**
     * Item 的监听事件
     */
    public interface OnHotAdapterListener {
        /**
         * Receives only the plain city name of the tapped entry.
         */
        void onItemClick(String cityName);
    }

    public void setOnHotAdapterListener(OnHotAdapterListener onHotAdapterListener){
        mOnHotAdapterListener = onHotAdapterListener;
    }

    /**
     * Only the fields for the holder's own view type are filled and the rest stay null, so each
     * field is touched only in the matching bind case.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        // itemStatus3
        ImageView itemHotCityIcon1;
        TextView  itemHotCityName1 ,itemHotCityName2 ,itemHotCityName3;
        LinearLayout itemHotCityLayout1;

        // itemStatus6
        TextView itemHotCitySearch ;

        public ViewHolder(View view, int viewType) {
            super(view);
            switch (viewType) {
                case HotCityMixModel.TYPE_LINE_HOT_CITY: {
                    itemHotCityIcon1 = view.findViewById(R.id.item_hot_city_icon_1);
                    itemHotCityName1 = view.findViewById(R.id.item_hot_city_name_1);
                    itemHotCityLayout1 = view.findViewById(R.id.item_hot_city_layout_1);
                    itemHotCityName2 = view.findViewById(R.id.item_hot_city_name_2);
                    itemHotCityName3 = view.findViewById(R.id.item_hot_city_name_3);
                    break;
                }

                case HotCityMixModel.TYPE_SEARCH_TYPE: {
                    itemHotCitySearch = view.findViewById(R.id.item_hot_city_search);
                    break;
                }
            }
        }
    }
}
