// Stand-in for SmartRefreshLayout v1's DefaultRefreshHeaderCreator (not served by any registry):
// makes the header of every refresh layout that has none in its layout file.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {

    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
