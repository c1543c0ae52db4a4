/*
 * Stand-in for a product defined on the Aliyun IoT living-link cloud (its key, name, the numeric
 * product id its BLE devices advertise, and the prefix of the access point its devices open in
 * SoftAP pairing mode, and the firmware modules its devices have). Part of the in-memory IoT platform (IotPlatform).
 */
package standin.iot;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Product {
    public final String productKey;
    public final String productName;
    /** Numeric product id, as a string (BLE devices advertise it; the app's product lists name it ble_pid). */
    public final String productId;
    /** Devices of this product name their access point apPrefix + the last 4 hex digits of their MAC. */
    public final String apPrefix;
    /** URL of the product's picture (device lists carry it as productImage); none by default. */
    public String productImage = "";
    /** Its firmware modules besides the Wi-Fi module, each with the name its OTA list shows ("mcu" -> "MCU"). */
    public final Map<String, String> otaModules = new LinkedHashMap<>();

    Product(String productKey, String productName, String productId, String apPrefix) {
        this.productKey = productKey;
        this.productName = productName;
        this.productId = productId;
        this.apPrefix = apPrefix;
    }

    JSONObject toJson() {
        JSONObject o = new JSONObject(true);
        o.put("productKey", productKey);
        o.put("productName", productName);
        o.put("name", productName);
        o.put("productId", productId);
        o.put("netType", "NET_WIFI");
        o.put("nodeType", "DEVICE");
        o.put("status", "DEVELOPMENT_STATUS_PUBLISHED");
        return o;
    }
}
