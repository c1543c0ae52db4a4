// Stand-in for SmartRefreshLayout v1's ClassicsFooter (not served by any registry): a footer line
// that tells whether more items load on pulling up, are loading, or none are left.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {

    private boolean mLoading;
    private boolean mNoMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setTextSize(14f);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        updateText();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setLoading(boolean loading) {
        mLoading = loading;
        updateText();
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        updateText();
    }

    private void updateText() {
        setText(mNoMoreData ? "没有更多数据了" : mLoading ? "正在加载..." : "上拉加载更多");
    }
}
