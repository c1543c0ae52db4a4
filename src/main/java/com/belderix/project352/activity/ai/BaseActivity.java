package com.belderix.project352.activity.ai;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.belderix.project352.utils.SoftInputCompat;

/**
 * Slim base of the assistant and customer-service screens: they set their own content and system
 * bars; this base only applies the keyboard and navigation-bar padding of
 * {@link SoftInputCompat} once the content is set, unless a screen turns it off. Image menu items
 * go to the right end of the action bar, when the screen has one.
 */
public class BaseActivity extends AppCompatActivity {

    private LinearLayout menuBar;

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (enableSoftInputCompat()) {
            SoftInputCompat.apply(this);
        }
    }

    protected boolean enableSoftInputCompat() {
        return true;
    }

    /**
     * Adds an image button with the icon to the screen's menu bar (shown in the action bar when
     * there is one) and returns it for its click listener.
     */
    protected View addImageMenu(@DrawableRes int resId) {
        if (menuBar == null) {
            menuBar = new LinearLayout(this);
            menuBar.setOrientation(LinearLayout.HORIZONTAL);
            menuBar.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowCustomEnabled(true);
                actionBar.setCustomView(menuBar, new ActionBar.LayoutParams(
                        ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT,
                        Gravity.END | Gravity.CENTER_VERTICAL));
            }
        }
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
                getResources().getDisplayMetrics());
        int padding = size / 4;
        ImageView item = new ImageView(this);
        item.setImageResource(resId);
        item.setPadding(padding, padding, padding, padding);
        menuBar.addView(item, new LinearLayout.LayoutParams(size, size));
        return item;
    }
}
