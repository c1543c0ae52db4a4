/*
 * Answers a JS bridge call for network state. It returns a JSON object whose status is the
 * connectivity check as the text true or false, and whose type is always WIFI.
 */
package com.belderix.project352.panel;

import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

//Bridge APIs for network
public class NetworkBridgeJsApi {

    @JavascriptInterface
    public void getStatus(Object arg, CompletionHandler handler) {
        boolean isConnected = NetworkUtils.isConnected();
        try {
            JSONObject jsonObject = new JSONObject();
            // Concatenating with an empty string sends the boolean to JS as text, not as a JSON
            // boolean.
            jsonObject.put("status", "" + isConnected);
            jsonObject.put("type", "WIFI");

            handler.complete(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
