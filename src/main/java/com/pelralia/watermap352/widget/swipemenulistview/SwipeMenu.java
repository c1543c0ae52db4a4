package com.pelralia.watermap352.widget.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons that a swipe to the left uncovers on one row, from left to right.
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    SwipeMenu() {
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
