/*
 * Help screen for a device that cannot be found. It shows its layout under the base toolbar and
 * sets the title after the base onInit runs.
 */
package com.belderix.project352.activity.help;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;

public class DeviceNotFoundAty extends BaseToolbarActivity {
    @Override
    protected void onInit() {
        super.onInit();
        toolbar.setTitle("找不到设备？ ");
    }
    @Override
    protected int getContentLayout() {
        return R.layout.aty_help_device_not_find;
    }
}
