/*
 * Keeps one shared list of FilterCategory entries and looks them up by brand, either directly or
 * from a filter serial number whose first five characters give the brand. update replaces the
 * whole list. getFilterCategories hands out the live list, not a copy, so a change made through it
 * changes the shared state.
 */
package com.pelralia.threefivetwoaircleaner.model;

import java.util.ArrayList;
import java.util.List;

public class FilterCategoryManager {

    private static FilterCategoryManager sInstance;

    private List<FilterCategory> filterCategories = new ArrayList<>();

    private FilterCategoryManager() {
    }

    public static FilterCategoryManager getInstance() {
        if (sInstance == null) {
            sInstance = new FilterCategoryManager();
        }
        return sInstance;
    }

    /**
     * Clears the list first, so it ends with exactly the given entries; a null argument throws
     * after the old entries are already gone.
     */
    public void update(List<FilterCategory> FilterCategories) {
        filterCategories.clear();
        filterCategories.addAll(FilterCategories);
    }

    public int size() {
        return filterCategories.size();
    }

    public List<FilterCategory> getFilterCategories() {
        return filterCategories;
    }


    /**
     * Checks only the length, so any 17-character string passes; a null argument throws.
     */
    public boolean isSnValidate(String filterSn) {
        return filterSn.length() == 17;
    }

    public FilterCategory getCategoryBySn(String filterSn) {
        if (filterSn == null)
            return null;
        // 序列号前5位为品牌
        String brand = filterSn.substring(0, 5);
        // Returns the first match, so a later category with the same brand is never returned.
        for (FilterCategory cate : filterCategories) {
            if (brand.equals(cate.getBrand())) {
                return cate;
            }
        }
        return null;
    }

    public FilterCategory getCategoryByBrand(String brand) {
        if (brand == null)
            return null;

        // Same first-match rule as getCategoryBySn, but compares the whole brand string given.
        for (FilterCategory cate :
                filterCategories) {
            if (brand.equals(cate.getBrand())) {
                return cate;
            }
        }
        return null;
    }
}
