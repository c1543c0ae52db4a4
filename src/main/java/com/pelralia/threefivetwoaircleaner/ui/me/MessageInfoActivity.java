/*
 * Receives a title string and a message as a JSON string from toInfo, then fills the toolbar,
 * heading, time and content views from them. Every read goes through parse and text. These turn a
 * missing extra, a non-object, a missing key or a non-primitive value into an empty object or an
 * empty string. A field that a given message type lacks therefore leaves its view blank.
 */
package com.pelralia.threefivetwoaircleaner.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.watermap352.utils.SystemBarCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows one message in full. It gets the message type and the message itself as JSON (a repair
 * message, a notice or an overview row: all carry time and content, some a messageType).
 */
public class MessageInfoActivity extends BaseActivity {

    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_MESSAGE = "message";

    public static void toInfo(Context context, String type, String messageJson) {
        Intent intent = new Intent(context, MessageInfoActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_MESSAGE, messageJson);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_info);
        SystemBarCompat.tint(this, findViewById(R.id.ll_main));
        StatusBarUtil.setLightMode(this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The toolbar shows the passed type, or the generic detail title when the type is null or
        // empty.
        String type = getIntent().getStringExtra(EXTRA_TYPE);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText(
                TextUtils.isEmpty(type) ? getString(R.string.air_message_detail) : type);

        JsonObject message = parse(getIntent().getStringExtra(EXTRA_MESSAGE));
        // The heading prefers the message's own messageType; messages without one fall back to the
        // passed type.
        String heading = text(message, "messageType");
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(heading) ? type : heading);
        // Read as epoch milliseconds, as Date(long) expects. A missing, non-primitive or zero
        // value stays 0 and leaves the time line empty.
        long time = 0;
        JsonElement timeElement = message.get("time");
        if (timeElement != null && timeElement.isJsonPrimitive()) {
            time = timeElement.getAsLong();
        }
        ((TextView) findViewById(R.id.tv_time)).setText(time > 0
                ? new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time)) : "");
        ((TextView) findViewById(R.id.tv_content)).setText(text(message, "content"));
    }

    private static JsonObject parse(String json) {
        // A null extra becomes an empty object, as does JSON whose top level is an array or a
        // primitive.
        JsonElement element = json == null ? null : JsonParser.parseString(json);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static String text(JsonObject object, String key) {
        JsonElement element = object.get(key);
        // JSON null is not a primitive, so a key mapped to null also gives an empty string.
        return element != null && element.isJsonPrimitive() ? element.getAsString() : "";
    }

    @Override
    public String getDescription() {
        // Page name under which BaseActivity counts visits to this screen.
        return "访问消息详情页面";
    }
}
