/*
 * Displays a fixed layout with the system bar tint applied to its root view; it binds no views and
 * handles no input.
 */
package com.pelralia.threefivetwoaircleaner.ui.me;

import android.os.Bundle;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.watermap352.utils.SystemBarCompat;

public class BindEmailInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_email_info);
        SystemBarCompat.tint(this, findViewById(R.id.root));

    }

    @Override
    public String getDescription() {
        return "已绑定邮箱的详情页";
    }
}
