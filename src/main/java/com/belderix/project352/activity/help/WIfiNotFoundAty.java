/*
 * Help screen for a Wi-Fi network that cannot be found. After the base onInit it sets the title
 * text and makes the back icon close the screen.
 */
package com.belderix.project352.activity.help;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;

public class WIfiNotFoundAty extends BaseToolbarActivity {

    @Override
    protected void onInit() {
        super.onInit();
        tvTitle.setText("找不到要连接的Wi-Fi？");
        ivBack.setOnClickListener(v -> finish());
    }

    @Override
    protected int getContentLayout() {
        return R.layout.aty_help_wifi_not_find;
    }

}
