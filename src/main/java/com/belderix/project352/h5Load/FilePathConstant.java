/*
 * Holds the app's external files directory and its h5 subfolder path, resolved once when first
 * used.
 */
package com.belderix.project352.h5Load;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * 路径管理类
 *
 */
public interface FilePathConstant {

    String APP_SD_ROOT_PATH = Utils.getApp().getExternalFilesDir("").getAbsolutePath();
    String APP_H5_PATH = APP_SD_ROOT_PATH+File.separator +"h5";

}
