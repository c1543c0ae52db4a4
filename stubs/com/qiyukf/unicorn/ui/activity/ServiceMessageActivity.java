/*
 * Stand-in for Qiyu customer service's service screen (com.qiyukf.unicorn, not served), opened by
 * Unicorn.openServiceActivity: hosts ServiceMessageFragment with the title and source it was given.
 * Must be declared in the app manifest.
 */
package com.qiyukf.unicorn.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment;

public class ServiceMessageActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(ServiceMessageFragment.ARG_TITLE);
        setTitle(title);
        if (savedInstanceState == null) {
            ConsultSource source = (ConsultSource) getIntent().getSerializableExtra(ServiceMessageFragment.ARG_SOURCE);
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, ServiceMessageFragment.newInstance(title, source, null))
                    .commit();
        }
    }
}
