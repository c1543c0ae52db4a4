/*
 * Reads and writes app settings in two private SharedPreferences files, a main one and a cache
 * one, using MyApplication.getInstance() as the Context in every public method, so that instance
 * must exist before any call. The plain put methods write the main file, and the methods ending in
 * Cache write the cache file. Each typed getter first asks cacheContains and reads the cache file
 * when it holds the key, so a cached value hides the main one until removeCache or clearCache
 * drops it. Writes go through apply(), which updates memory at once and saves to disk in the
 * background.
 */
package com.belderix.project352.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belderix.project352.MyApplication;

import java.util.Map;

/**
 * 描述: SharedPreference数据读写工具    <br>
 */
public class SharedPreferenceUtil {
    /**
     * 此处定义SharedPreference文件的名称
     */
    private static final String FILE_NAME = "belderix_sp";

    //缓存SharedPreference文件的名称
    private static final String FILE_NAME_CACHE = "belderix_sp_cache";

    private SharedPreferenceUtil() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A new Editor is made for each write, so every put below is saved with its own one-key
     * apply().
     */
    private static SharedPreferences.Editor editor(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
    }


    // -- 字符串型数据操作
    public static void putString(String key, String value) {
        editor(MyApplication.getInstance()).putString(key, value).apply();
    }

    public static String getString(String key) {
        // An absent key gives "", so an empty stored string and a missing key look the same here.
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {

        // The cache file wins whenever it has the key, even if the main file has it too: after
        // putString("k","a") and putStringCache("k","b"), getString("k") returns "b". A cached
        // value of another type, such as putIntCache("k",1), makes this read throw
        // ClassCastException.
        if (cacheContains(key)) {
            return preferencesCache(MyApplication.getInstance()).getString(key, defValue);
        }
        return preferences(MyApplication.getInstance()).getString(key, defValue);

    }


    /**
     * SharedPreference文件中是否包含该key的数据
     */
    public static boolean containsKey(String key) {
        // Looks only at the main file, so a key held only in the cache gives false even though
        // getString would find it.
        return preferences(MyApplication.getInstance()).contains(key);
    }

    // -- 整型数据操作
    public static void putInt(String key, int value) {
        editor(MyApplication.getInstance()).putInt(key, value).apply();
    }

    public static int getInt(String key) {
        // -1 is also the answer for an absent key, so a stored -1 can only be told apart by using
        // containsKey or cacheContains.
        return getInt(key, -1);
    }

    public static int getInt(String key, int defValue) {
        if (cacheContains(key)) {
            return preferencesCache(MyApplication.getInstance()).getInt(key, defValue);
        }
        return preferences(MyApplication.getInstance()).getInt(key, defValue);
    }
    //---------------- 缓存SharedPreference数据操作--------
    private static SharedPreferences preferencesCache(Context context) {
        return context.getSharedPreferences(FILE_NAME_CACHE, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor editorCache(Context context) {
        return context.getSharedPreferences(FILE_NAME_CACHE, Context.MODE_PRIVATE).edit();
    }

    /**
     * 删除cache中该key的数据
     */
    public static void removeCache(String key) {
        // After removal, the typed getters fall back to the main file's value for this key.
        editorCache(MyApplication.getInstance()).remove(key).apply();
    }

    /**
     * 删除全部缓存数据
     */
    public static void clearCache() {
        // Empties only the cache file; the main file keeps all its data.
        editorCache(MyApplication.getInstance()).clear().apply();
    }

    public static void putBooleanCache(String key, boolean value) {
        editorCache(MyApplication.getInstance()).putBoolean(key, value).apply();
    }

    public static void putStringCache(String key, String value) {
        editorCache(MyApplication.getInstance()).putString(key, value).apply();
    }

    public static void putIntCache(String key, int value) {
        editorCache(MyApplication.getInstance()).putInt(key, value).apply();
    }

    public static void putFloatCache(String key, float value) {
        editorCache(MyApplication.getInstance()).putFloat(key, value).apply();

    }

    // -- 长整型数据操作
    public static void putLong(String key, long value) {
        editor(MyApplication.getInstance()).putLong(key, value).apply();
    }

    public static long getLong(String key) {
        // Same as getInt: a stored -1 and a missing key return the same value.
        return getLong(key, -1);
    }

    public static long getLong(String key, long defValue) {
        if (cacheContains(key)) {
            return preferencesCache(MyApplication.getInstance()).getLong(key, defValue);
        }
        return preferences(MyApplication.getInstance()).getLong(key, defValue);
    }

    // -- 浮点型数据操作
    public static void putFloat(String key, float value) {
        editor(MyApplication.getInstance()).putFloat(key, value).apply();

    }

    public static float getFloat(String key) {
        // The int -1 is widened to -1.0f as the default.
        return getFloat(key, -1);
    }

    public static float getFloat(String key, float defValue) {
        if (cacheContains(key)) {
            return preferencesCache(MyApplication.getInstance()).getFloat(key, defValue);
        }
        return preferences(MyApplication.getInstance()).getFloat(key, defValue);
    }

    // -- 布尔型数据操作
    public static void putBoolean(String key, boolean value) {
        editor(MyApplication.getInstance()).putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        if (cacheContains(key)) {
            return preferencesCache(MyApplication.getInstance()).getBoolean(key, defValue);
        }
        return preferences(MyApplication.getInstance()).getBoolean(key, defValue);
    }

    public static Map<String, ?> getAll(){
        // Returns only the main file's entries. Cache values are not merged in, so this map can
        // differ from what the typed getters return.
        return preferences(MyApplication.getInstance()).getAll();
    }
    // cache 数据操作
    public static boolean cacheContains(String key) {
        // Decides which file the typed getters read. It tests only whether the key is present, not
        // the type of its value.
        return preferencesCache(MyApplication.getInstance()).contains(key);
    }
}
