package com.pelralia.threefivetwoaircleaner.widget.overscroll;

/**
 * Interface for listeners of offset updates of the overscrolled view.
 */
public interface IOverScrollUpdateListener {

    /**
     * Offset of the view decorator is updated.
     *
     * @param decor   View decorator.
     * @param state   Current over-scroll state.
     * @param offset  Offset of the view.
     */
    void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset);

}
