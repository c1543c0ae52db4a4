/*
 * Part of the app's own copy of the MagicIndicator tab-indicator library (net.lucode.hackware.magicindicator,
 * not served): the data source of CommonNavigator (its titles and its indicator).
 */
package com.pelralia.watermap352.widget.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
