package com.pelralia.threefivetwoaircleaner.widget.overscroll;

/**
 * Told each time an {@link ObservableScrollView} scrolls.
 */
public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
