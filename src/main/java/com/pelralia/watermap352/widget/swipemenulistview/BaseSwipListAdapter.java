package com.pelralia.watermap352.widget.swipemenulistview;

import android.widget.BaseAdapter;

/**
 * Adapter for a SwipeMenuListView; a subclass can keep single rows from being swiped open.
 */
public abstract class BaseSwipListAdapter extends BaseAdapter {

    /** Whether the row at the position may be swiped open; every row may by default. */
    public boolean getSwipEnableByPosition(int position) {
        return true;
    }
}
