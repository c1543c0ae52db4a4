/*
 * Shows the X50 detail screen: onCreate inflates activity_x50_detail as the content view and then
 * passes the activity to SoftInputCompat.apply.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.x50;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelralia.threefivetwoaircleaner.R;
import com.belderix.project352.utils.SoftInputCompat;

/**
 * x50详情
 */
public class X50DetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x50_detail);
        SoftInputCompat.apply(this);
    }
}
