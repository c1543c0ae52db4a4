package com.belderix.project352.h5Load;

import android.text.TextUtils;

import com.belderix.project352.h5Load.bean.H5LocalCache;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

/**
 * Keeps the record of each product's downloaded panel (one {@link H5LocalCache} per product key)
 * in its own preferences file, and finds a panel's main page among its unzipped files.
 */
public class H5LocalCacheUtil {

    private static final String SP_NAME = "h5_local_cache";
    private static final String MAIN_PAGE = "index.html";

    private static SPUtils sp() {
        return SPUtils.getInstance(SP_NAME);
    }

    /**
     * The stored record of the product's panel, or null when none was downloaded yet.
     */
    public static H5LocalCache getH5ModuleLocalCache(String productKey) {
        if (TextUtils.isEmpty(productKey)) {
            return null;
        }
        String json = sp().getString(productKey, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, H5LocalCache.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Stores the record under the product key; the files of the version it replaces are deleted.
     */
    public static void saveH5ModuleLocalCache(String modelName, H5LocalCache cache) {
        H5LocalCache old = getH5ModuleLocalCache(modelName);
        if (old != null && !TextUtils.equals(old.getModelDirectoryPath(), cache.getModelDirectoryPath())) {
            deleteFiles(old);
        }
        sp().put(modelName, new Gson().toJson(cache), true);
    }

    /**
     * Forgets the product's panel and deletes its files, so the next opening downloads it again.
     */
    public static void deletH5ModuleLocalCache(String key) {
        H5LocalCache old = getH5ModuleLocalCache(key);
        if (old != null) {
            deleteFiles(old);
        }
        sp().remove(key, true);
    }

    /**
     * Absolute path of the panel's main page (index.html) in its unzipped folder, the shallowest one
     * when the zip holds several; null when there is none.
     */
    public static String getH5MainUrl(H5LocalCache cache) {
        if (cache == null || TextUtils.isEmpty(cache.getModelDirectoryPath())) {
            return null;
        }
        Deque<File> dirs = new ArrayDeque<>();
        dirs.add(new File(cache.getModelDirectoryPath()));
        while (!dirs.isEmpty()) {
            File dir = dirs.poll();
            File[] children = dir.listFiles();
            if (children == null) {
                continue;
            }
            Arrays.sort(children);
            for (File child : children) {
                if (child.isFile() && MAIN_PAGE.equalsIgnoreCase(child.getName())) {
                    return child.getAbsolutePath();
                }
            }
            for (File child : children) {
                if (child.isDirectory() && !"__MACOSX".equals(child.getName())) {
                    dirs.add(child);
                }
            }
        }
        return null;
    }

    private static void deleteFiles(H5LocalCache cache) {
        if (!TextUtils.isEmpty(cache.getModelDirectoryPath())) {
            FileUtils.delete(cache.getModelDirectoryPath());
        }
        if (!TextUtils.isEmpty(cache.getZipSavePath())) {
            FileUtils.delete(cache.getZipSavePath());
        }
    }
}
