/*
 * Opens the share card screens an H5 panel launches, each with the panel's own extras, and checks
 * what they show for several products plus a picture card. Readings arrive by three routes. The
 * first is a JSON string in the anim extra. The second is properties read from the bound device.
 * The third is a ShareBean together with the latest hourly statistic on the app server. The
 * picture card takes its image from a static field that must be set before the activity is built.
 */
package com.belderix.project352.activity.device;

import static org.junit.Assert.assertEquals;
import static testutil.BoundDevice.until;
import static testutil.Ui.text;

import android.content.Intent;
import android.util.Base64;
import android.widget.ImageView;

import com.belderix.merge.model.ShareBean;
import com.belderix.project352.R;
import com.belderix.project352.activity.device.dr03.DR03ShareActivity;
import com.belderix.project352.panel.WebViewPanelActivity;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.appserver.AppServer;
import testutil.BoundDevice;

/**
 * The share cards the H5 panels open (their "share" page): readings handed over by the panel, or read
 * from the device itself.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareCommonActivityTest {

    private BoundDevice bound;

    @After
    public void tearDown() {
        if (bound != null) {
            bound.close();
        }
    }

    /** The extras of the H5 panel of the device (the home row's bundle plus the panel's own). */
    private Intent fromPanel(Class<?> screen) {
        // Builds the H5 panel's intent only to copy its extras. It then re-targets them at the
        // share screen and adds the iot id and product key.
        Intent panel = bound.panelIntent(WebViewPanelActivity.class);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(panel.getExtras())
                .putExtra("panel_iotid", bound.iotId).putExtra("productKey", bound.model.getProductKey());
    }

    @Test
    public void waterPurifierCardShowsTheReadingsThePanelHandsOver() throws Exception {
        bound = BoundDevice.bind("13800000151", "a1Ktxpu7com", "dr10-share", java.util.Collections.singletonMap("PowerSwitch", 1));
        // All readings travel as one JSON string in the anim extra, with a type field naming the
        // water purifier card.
        JSONObject readings = new JSONObject().put("type", "waterPurifier").put("FinishedWaterTDS", "6")
                .put("RawWaterTDS", "180").put("TapTemperature", "45").put("RawWaterTemperature", "20");
        ShareCommonActivity card = Robolectric.buildActivity(ShareCommonActivity.class,
                fromPanel(ShareCommonActivity.class).putExtra("anim", readings.toString())).setup().get();

        // Finished and raw water TDS fill the two value slots, and the tap temperature fills the
        // temperature slot. The raw water temperature is passed but not checked.
        assertEquals("6", text(card, R.id.tvValue1));
        assertEquals("180", text(card, R.id.tvValue2));
        assertEquals("45", text(card, R.id.tv_value_temp));
        // The hint shows the bound model's display name.
        assertEquals(bound.model.getDisplayName(), text(card, R.id.tv_hint));
    }

    @Test
    public void airSterilizerCardReadsTheDeviceItself() throws Exception {
        Map<String, Object> reported = new HashMap<>();
        reported.put("PowerSwitch", 1);
        reported.put("PM25", 35);
        reported.put("AAL", 255);
        bound = BoundDevice.bind("13800000152", "a1ZNpm4kF9H", "x88-share", reported);
        ShareCommonActivity card = Robolectric.buildActivity(ShareCommonActivity.class,
                fromPanel(ShareCommonActivity.class)).setup().get();

        // No readings are passed here, so the card reads PM25 from the device itself. The value
        // appears once that read completes.
        until(() -> "35".equals(text(card, R.id.tvValue1)));
        // 255 is "no reading".
        assertEquals("--", text(card, R.id.tvValue2));
    }

    @Test
    public void dr03CardShowsIndoorReadingsAndTheLatestOutdoorPm25() throws Exception {
        bound = BoundDevice.bind("13800000153", "a1FnudGno3k", "dr03-share", java.util.Collections.singletonMap("PowerSwitch", 1));
        Map<String, Object> hour = new LinkedHashMap<>();
        hour.put("date_time", "2024-05-02 08:00:00");
        hour.put("pm25", 48);
        // A single hourly outdoor PM2.5 of 48 on the app server is the latest one, so it is what
        // tvShareValue1 must end up showing.
        AppServer.addStatistic(bound.iotId, "local_pm25", "hour", hour);
        ShareBean bean = new ShareBean();
        // pmOut is only --, so the 48 shown later can only come from the server statistic.
        bean.setPmOut("--");
        bean.setPmIn("65535");
        bean.setTem("24");
        bean.setHum("51");
        Intent intent = fromPanel(DR03ShareActivity.class).putExtra("shareBean", bean)
                .putExtra("iotId", bound.iotId).putExtra("productName", "客厅");
        DR03ShareActivity card = Robolectric.buildActivity(DR03ShareActivity.class, intent).setup().get();

        // 65535: the device has no indoor PM2.5 reading.
        assertEquals("--", text(card, R.id.tv_hcho_value));
        assertEquals("24", text(card, R.id.tv_tem_value));
        assertEquals("51", text(card, R.id.tvShareValue2));
        assertEquals("客厅", text(card, R.id.tv_hint));
        // The outdoor value loads asynchronously after the bean's values, hence the wait after the
        // direct checks.
        until(() -> "48".equals(text(card, R.id.tvShareValue1)));
    }

    /** A decimal reading (PM2.5 35.5) leaves the Z120 card open with the readings before it. */
    @Test
    public void z120CardWithADecimalReadingStillOpens() throws Exception {
        bound = BoundDevice.bind("13800000155", "a10n269QEvP", "z120-share", java.util.Collections.singletonMap("PowerSwitch", 1));
        // HCHO 30, TVOC unavailable, and a PM2.5 with a fraction. The card must still build with
        // this mix.
        JSONObject readings = new JSONObject().put("HCHO", "30").put("TVOC", "--").put("PM25", "35.5");
        ShareCommonActivity card = Robolectric.buildActivity(ShareCommonActivity.class,
                fromPanel(ShareCommonActivity.class).putExtra("anim", readings.toString())).setup().get();

        // HCHO 30 is shown as 0.030, and TVOC's -- passes through unchanged.
        assertEquals("0.030", text(card, R.id.tvValue1));
        assertEquals("--", text(card, R.id.tvValue2));
    }

    @Test
    public void pictureCardShowsThePanelsPicture() throws Exception {
        bound = BoundDevice.bind("13800000154", "a1Ktxpu7com", "dr10-picture", java.util.Collections.singletonMap("PowerSwitch", 1));
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(40, 20, android.graphics.Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        // The image goes through a static field rather than the intent, so it is assigned before
        // the activity is built.
        ShareBase64Activity.base64String = Base64.encodeToString(png.toByteArray(), Base64.DEFAULT);
        ShareBase64Activity card = Robolectric.buildActivity(ShareBase64Activity.class,
                fromPanel(ShareBase64Activity.class).putExtra("INTENT_PRODUCT_NAME", "厨房").putExtra("content", "本月用水 120L"))
                .setup().get();

        // The title is the product name followed by a fixed suffix, and the content extra fills
        // the hint.
        assertEquals("厨房 用水数据统计", text(card, R.id.tv_title));
        assertEquals("本月用水 120L", text(card, R.id.tv_hint));
        android.graphics.drawable.BitmapDrawable shown =
                (android.graphics.drawable.BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_pic)).getDrawable();
        // A width of 40 shows the decoded bitmap is the one encoded above.
        assertEquals(40, shown.getBitmap().getWidth());
    }
}
