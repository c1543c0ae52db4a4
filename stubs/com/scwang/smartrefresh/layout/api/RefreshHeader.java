// Stand-in for SmartRefreshLayout v1's RefreshHeader (not served by any registry): the view shown
// above the content while pulling down and refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();

    /** First colour: background, second: accent. */
    void setPrimaryColors(int... colors);

    void setRefreshing(boolean refreshing);
}
