/*
 * Response of getFilterCategories, extending the base result with a list of FilterCategory
 * entries; the list stays null until set.
 */
package com.pelralia.threefivetwoaircleaner.network.http.filter.model;

import com.pelralia.threefivetwoaircleaner.model.FilterCategory;
import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;

import java.util.List;

public class GetFilterCategoryListResult extends HttpResult {

    private List<FilterCategory> list;

    public List<FilterCategory> getList() {
        return list;
    }

    public void setList(List<FilterCategory> list) {
        this.list = list;
    }
}
