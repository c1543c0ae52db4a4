/*
 * Inflates the activity_add_share layout and does nothing else. Unlike the other screens here, it
 * extends AppCompatActivity directly.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.common;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pelralia.threefivetwoaircleaner.R;

public class AddShareActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_share);
    }
}
