package com.pelralia.threefivetwoaircleaner.widget.overscroll;

/**
 * The states are plain ints, so the type system does not reject other values.
 */
public interface IOverScrollState {

    /**
     * Nothing is happening.
     */
    int STATE_IDLE = 0;

    /**
     * Drag started at beginning of the view.
     */
    int STATE_DRAG_START_SIDE = 1;

    /**
     * Drag started at end of the view.
     */
    int STATE_DRAG_END_SIDE = 2;

    /**
     * View is bouncing back to its original position.
     */
    int STATE_BOUNCE_BACK = 3;

}
