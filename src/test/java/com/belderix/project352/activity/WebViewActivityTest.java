/*
 * Opens the floating web page screen on a privacy page of the test app server, then checks the
 * title bar and the content the page loaded.
 */
package com.belderix.project352.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.belderix.project352.R;

import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void aPageOfTheAppsServerLoadsFromItUnderItsTitle() throws Exception {
        AppServer.reset();
        AppServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewFloatActivity.class)
                .putExtra("INTENT_KEY1", AppServer.BASE + "/h5/agreement/privacy")
                .putExtra("INTENT_KEY2", "隐私政策");

        // The float screen is held as a WebViewActivity, so it is a subclass of it and shares the
        // tvTitle and panel_webview ids.
        WebViewActivity page = Robolectric.buildActivity(WebViewFloatActivity.class, intent).setup().get();

        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        // Robolectric records the URL given to the WebView without rendering it, so the page is
        // fetched again here with URL.openStream.
        String loaded = shadowOf((WebView) page.findViewById(R.id.panel_webview)).getLastLoadedUrl();
        // The \A delimiter matches only the start of input, so next() returns the whole body as
        // one token.
        try (Scanner in = new Scanner(new URL(loaded).openStream(), "UTF-8").useDelimiter("\\A")) {
            assertTrue(in.next().contains("隐私政策"));
        }
    }
}
