/*
 * Supplies the pages of the Wi-Fi pairing guide to a RecyclerView-based pager. The constructor
 * fills a fixed list of three pages, each a text and an image resource. Every page inflates the
 * same item layout, and binding copies that page's text and image into it.
 */
package com.belderix.project352.activity.pair;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belderix.project352.R;
import com.belderix.project352.model.local.PairWiFiGuideBean;

import java.util.ArrayList;
import java.util.List;

public class PairWiFiAdapter extends RecyclerView.Adapter<PairWiFiAdapter.PairWiFiHolder> {

    /**
     * Public and mutable; a caller that changes it after the adapter is attached must notify the
     * adapter itself.
     */
    public final List<PairWiFiGuideBean> data = new ArrayList<>();

    public PairWiFiAdapter() {
        // Pages in order: use the home 2.4 GHz Wi-Fi, public Wi-Fi that needs a second sign-in is
        // not supported, and a wrong password is a common cause of failure.
        data.add(new PairWiFiGuideBean("选择家中2.4GHz Wi-Fi\n" +
                "才能确保联网成功", R.mipmap.icon_wifi_guide_1));

        data.add(new PairWiFiGuideBean("公司/酒店等需要二次认证的公共\n" +
                "Wi-Fi不支持设备联网", R.mipmap.icon_wifi_guide_2));

        data.add(new PairWiFiGuideBean("Wi-Fi密码错误是联网失败的常\n" +
                "见原因请确保填写正确", R.mipmap.icon_wifi_guide_3));
    }

    @Override
    public PairWiFiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_include_wifi_guide, parent, false);
        return new PairWiFiHolder(view);
    }

    @Override
    public void onBindViewHolder(PairWiFiHolder holder, int position) {
        // Position maps straight to the list index, so item count and pages always match.
        holder.bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class PairWiFiHolder extends RecyclerView.ViewHolder {

        private TextView tvDescribe;
        private ImageView ivGuide;

        /**
         * Child views are looked up once here so binding a recycled holder only sets values.
         */
        public PairWiFiHolder(View itemView) {
            super(itemView);
            tvDescribe = itemView.findViewById(R.id.tv_guide);
            ivGuide = itemView.findViewById(R.id.iv_icon);
        }

        public void bind(PairWiFiGuideBean bean) {
            tvDescribe.setText(bean.getDescribe());
            ivGuide.setImageResource(bean.getImageId());
        }
    }
}
