/*
 * Groups no-op implementations of both over-scroll listener interfaces, for use where a listener
 * object is required but no reaction is wanted.
 */
package com.pelralia.threefivetwoaircleaner.widget.overscroll;

public interface ListenerStubs {

    class OverScrollUpdateListenerStub implements IOverScrollUpdateListener {
        @Override
        public void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset) {
            // Do nothing.
        }
    }

    class OverScrollStateListenerStub implements IOverScrollStateListener {
        @Override
        public void onOverScrollStateChange(IOverScrollDecor decor, int oldState, int newState) {
            // Do nothing.
        }
    }

}
