package com.pelralia.threefivetwoaircleaner.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * A bundled help page of one device model; the model names the page in the visit statistics.
 */
public class WebViewHelpActivity extends WebViewActivity {

    private static final String EXTRA_HELP_TYPE = "helpType";

    private String helpType;

    /**
     * @param type the device model of the help list ("X50", "G30", ...)
     */
    public static void toWeb(Context context, String title, String url, String type) {
        Intent intent = new Intent(context, WebViewHelpActivity.class);
        putExtras(intent, title, url);
        intent.putExtra(EXTRA_HELP_TYPE, type);
        start(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        helpType = getIntent().getStringExtra(EXTRA_HELP_TYPE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getDescription() {
        return "访问" + (helpType == null ? "" : helpType) + "帮助详情页面";
    }
}
