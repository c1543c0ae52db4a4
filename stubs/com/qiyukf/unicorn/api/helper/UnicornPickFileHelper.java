/*
 * Stand-in for Qiyu customer service's file picker helper (com.qiyukf.unicorn, not served): opens the
 * stand-in's file list (FilePickActivity), which returns the picked paths under "pickFileListTag".
 */
package com.qiyukf.unicorn.api.helper;

import android.app.Activity;
import android.content.Intent;

import com.qiyukf.unicorn.ui.activity.FilePickActivity;

public final class UnicornPickFileHelper {

    private UnicornPickFileHelper() {
    }

    public static void goPickFileActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, FilePickActivity.class), requestCode);
    }
}
