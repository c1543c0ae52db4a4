package com.belderix.project352.activity;

/**
 * The web page screen opened from About (agreement, privacy policy): the same extras and behaviour
 * as {@link WebViewActivity}; its window style comes from its manifest entry.
 */
public class WebViewFloatActivity extends WebViewActivity {
}
