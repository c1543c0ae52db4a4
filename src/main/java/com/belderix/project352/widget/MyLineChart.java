/*
 * A line chart that, while a finger moves over it, stops its ancestors from intercepting touches,
 * so drags reach the chart instead of a scrolling container.
 */
package com.belderix.project352.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;

public class MyLineChart extends LineChart {

    public MyLineChart(Context context) {
        super(context);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            //事件分发时是否允许父View拦截子View事件
            case MotionEvent.ACTION_MOVE:
                // Starts at the grandparent, skipping the direct parent; ViewGroup passes the
                // request further up the chain.
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

}
