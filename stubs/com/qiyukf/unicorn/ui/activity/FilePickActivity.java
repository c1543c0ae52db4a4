/*
 * Stand-in for Qiyu customer service's file picker screen (com.qiyukf.unicorn, not served): lists the
 * files of a folder (system property "unicorn.pick.dir", else the app's external files folder) and
 * returns the tapped one's path in the list extra "pickFileListTag". Must be declared in the manifest.
 */
package com.qiyukf.unicorn.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class FilePickActivity extends Activity {
    public static final String DIR_PROPERTY = "unicorn.pick.dir";
    public static final String RESULT_EXTRA = "pickFileListTag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String dirName = System.getProperty(DIR_PROPERTY);
        File dir = dirName != null ? new File(dirName) : getExternalFilesDir(null);
        File[] listed = dir != null ? dir.listFiles(File::isFile) : null;
        final File[] files = listed != null ? listed : new File[0];
        Arrays.sort(files);
        ArrayList<String> names = new ArrayList<>();
        for (File f : files) {
            names.add(f.getName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<String> picked = new ArrayList<>();
            picked.add(files[position].getAbsolutePath());
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT_EXTRA, picked));
            finish();
        });
        setContentView(list);
    }
}
