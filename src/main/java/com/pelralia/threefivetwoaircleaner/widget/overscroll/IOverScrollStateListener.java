/*
 * Callback told when an over-scroll decorator moves from one state to another.
 */
package com.pelralia.threefivetwoaircleaner.widget.overscroll;

public interface IOverScrollStateListener {

    void onOverScrollStateChange(IOverScrollDecor decor, int oldState, int newState);

}
