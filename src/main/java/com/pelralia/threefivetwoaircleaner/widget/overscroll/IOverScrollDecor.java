/*
 * Contract for an over-scroll decorator around a view, with offset and state listeners, the
 * current state, and attach and detach.
 */
package com.pelralia.threefivetwoaircleaner.widget.overscroll;

import android.view.View;

public interface IOverScrollDecor {

    View getView();

    void setOverScrollUpdateListener(IOverScrollUpdateListener listener);

    void setOverScrollStateListener(IOverScrollStateListener listener);

    int getCurrentState();

    void detach();

    void attach();

}
