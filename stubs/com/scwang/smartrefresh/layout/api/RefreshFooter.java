// Stand-in for SmartRefreshLayout v1's RefreshFooter (not served by any registry): the view shown
// under the content while pulling up and loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    View getView();

    void setLoading(boolean loading);

    void setNoMoreData(boolean noMoreData);
}
