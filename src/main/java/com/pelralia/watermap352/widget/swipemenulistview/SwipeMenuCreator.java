package com.pelralia.watermap352.widget.swipemenulistview;

/**
 * Fills the menu of a row of a SwipeMenuListView, once for each row view the list makes.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
