/*
 * Part of the app's own copy of the MagicIndicator tab-indicator library (net.lucode.hackware.magicindicator,
 * not served): the mark CommonNavigator draws under the selected title.
 */
package com.pelralia.watermap352.widget.magicindicator.buildins.commonnavigator.abs;

import com.pelralia.watermap352.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called after each layout with the place of every title. */
    void onPositionDataProvide(List<PositionData> dataList);
}
