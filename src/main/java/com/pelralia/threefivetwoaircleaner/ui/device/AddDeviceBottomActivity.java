/*
 * Routes an add-device request without setting a content view of its own here: it either forwards
 * straight to a known device's control screen or opens the device-type chooser. toBottomActivity
 * builds the launching intent. parseIntent reads it from both onCreate and onNewIntent, so a
 * relaunch of an existing instance is routed the same way as a fresh start.
 */
package com.pelralia.threefivetwoaircleaner.ui.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.equipment.g30.G30Activity;
import com.pelralia.threefivetwoaircleaner.ui.equipment.m25.M25Activity;
import com.pelralia.threefivetwoaircleaner.ui.equipment.x50.X50Activity;
import com.pelralia.threefivetwoaircleaner.ui.equipment.x83.X83Activity;

/**
 * @Description 添加设备时，用于前方入口的选择
 */
public class AddDeviceBottomActivity extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent can receive a null intent, and parseIntent reads extras without checking, so
        // a null is skipped here.
        if (null != intent) {
            parseIntent(intent);
        }
    }

    /**
     * In the clearAll case the mac extra is looked up in DeviceCollection. A found device with
     * type 1 to 4 opens its screen, any other type or no device opens nothing, and the activity
     * finishes either way. Without clearAll it launches the chooser and stays open beneath it, so
     * backing out of the chooser returns here.
     */
    private void parseIntent(Intent intent) {
        boolean isClearAllActivity = intent.getBooleanExtra("clearAll", false);
        if (isClearAllActivity){
            // toBottomActivity always writes mac whenever clearAll is true, so this fallback only
            // matters for intents built some other way.
            long mac = intent.getLongExtra("mac",4L);
            Device device = DeviceCollection.getInstance().getDevice(mac);
            if (null != device){
                // device type: 1 = M25, 2 = X83, 3 = X50, 4 = G30
                switch (device.getDeviceType()){
                    case 1:
                        M25Activity.toM25Activity(this,mac);
                        break;
                    case 2:
                        X83Activity.toX83Activity(this,mac);
                        break;
                    case 3:
                        X50Activity.toX50Activity(this,mac);
                        break;
                    case 4:
                        G30Activity.toG30Activity(this,mac);
                        break;
                    default:
                        break;
                }
            }
            // finish runs after the forward whether or not a device was found, so in this branch
            // the screen never stays on the back stack.
            finish();
        }else {
            Intent addDeviceChooseActivity = new Intent(this, AddDeviceChooseActivity.class);
            startActivity(addDeviceChooseActivity);
        }
    }

    /**
     * Example: toBottomActivity(ctx, true, 12345L) writes clearAll=true and mac=12345. With false,
     * the mac argument is ignored and no mac extra is written.
     */
    public static void toBottomActivity(Context context, boolean isClearAllActivity,long mac) {
        Intent addDeviceBottomActivity = new Intent(context, AddDeviceBottomActivity.class);
        addDeviceBottomActivity.putExtra("clearAll", isClearAllActivity);
        if (isClearAllActivity){
            addDeviceBottomActivity.putExtra("mac",mac);
        }
        context.startActivity(addDeviceBottomActivity);
    }


    @Override
    public String getDescription() {
        return null;
    }
}
