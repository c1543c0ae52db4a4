/*
 * Holds no data; only its type sets this message apart.
 */
package com.pelralia.threefivetwoaircleaner.model;

/**
 * 跳转到主界面
 */
public class NavigateToMainBean {

    public NavigateToMainBean() {
    }
}
