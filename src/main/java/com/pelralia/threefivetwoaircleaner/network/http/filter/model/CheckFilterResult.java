/*
 * Response of the check-filter call, adding an integer usedTime to the base result fields from
 * HttpResult.
 */
package com.pelralia.threefivetwoaircleaner.network.http.filter.model;

import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;

public class CheckFilterResult extends HttpResult{

    private int usedTime;

    public int getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(int usedTime) {
        this.usedTime = usedTime;
    }
}
