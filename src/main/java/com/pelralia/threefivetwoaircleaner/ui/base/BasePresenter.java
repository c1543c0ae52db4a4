package com.pelralia.threefivetwoaircleaner.ui.base;

/**
 * A screen's presenter; the screen calls onDestroy when it goes away so the presenter can drop its
 * work.
 */
public abstract class BasePresenter {

    public void onDestroy() {
    }
}
