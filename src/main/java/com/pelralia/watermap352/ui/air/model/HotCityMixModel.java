/*
 * Combines what a hot-city list row can carry: a line of three cities, a title string, a search
 * result with its province, and a location flag. It also defines four distinct int type codes, 3
 * to 6, for line, title, divider and search items.
 */
package com.pelralia.watermap352.ui.air.model;

/**
 * 热门城市综合model
 * 可以展示热门城市的item
 */
public class HotCityMixModel {

    public static final int TYPE_LINE_HOT_CITY = 3;
    public static final int TYPE_HOT_CITY_TITLE = 4;
    public static final int TYPE_DIVIDER_ITEM = 5;
    public static final int TYPE_SEARCH_TYPE = 6;

    public boolean showFirstLocation;

    public int courseType;

    //打包一条热门城市列表同一显示
    public LineHotCity lineHotCity;

    public String title;

    public static class LineHotCity {
        public String city1;
        public String city2;
        public String city3;
    }

    public static class SearchCity {
        public String city;
        public String province;
    }

    public SearchCity searchCity;

}
