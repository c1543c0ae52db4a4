/*
 * Caches map BitmapDescriptor objects by image name in an Android LruCache, so a descriptor built
 * once can be reused. When the size limit is exceeded, the least recently used entries are
 * evicted. Entries are added only when their name is absent.
 */
package com.pelralia.watermap352.ui.air;

import android.graphics.Bitmap;
import android.util.Log;
import android.util.LruCache;

import com.amap.api.maps.model.BitmapDescriptor;

public class LruCacheManager {

    private static final String TAG = "LruCacheManager";
    private LruCache<String, BitmapDescriptor> lruCache;

    /**
     * Example: a 256 MB max heap gives 262144 KB, divided by 8 gives 32768, times 1024 gives
     * 33554432. sizeOf returns the bitmap byte count, so the limit counts bytes.
     */
    public LruCacheManager() {
        // 获取应用最大允许的运行内存
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int maxSize = maxMemory / 8;
        lruCache = new LruCache<String, BitmapDescriptor>(maxSize * 1024) {
            @Override
            protected int sizeOf(String key, BitmapDescriptor value) {
                Bitmap b = value.getBitmap();
                // A descriptor without a bitmap counts as one unit, so it still takes up space
                // toward the limit.
                return b == null ? 1 : b.getByteCount();
            }
        };
    }


    /**
     * This constructor keeps LruCache's default sizeOf, which counts each entry as 1, so the limit
     * is an entry count. For example, MAXSIZE 2 allows 2048 entries.
     */
    public LruCacheManager(int MAXSIZE) {
        lruCache = new LruCache<>(MAXSIZE * 1024);
    }

    public BitmapDescriptor putCache(String ImageName, BitmapDescriptor bitmap) {
        BitmapDescriptor tmp = getCache(ImageName);
        // 创建Cache
        if (tmp == null && lruCache != null && bitmap != null) {
            // LruCache.put returns the previous value for the key, which is null here because the
            // key was just found absent. A fresh insert therefore returns null, while an existing
            // entry is returned unchanged and the new bitmap is dropped. A null bitmap is never
            // stored.
            return lruCache.put(ImageName, bitmap);
        } else {
            return tmp;
        }
    }

    // 根据imageName获取Cache
    public BitmapDescriptor getCache(String ImageName) {
        if (lruCache != null) {
            // A hit also marks the entry as most recently used, which delays its eviction.
            return lruCache.get(ImageName);
        } else {
            return null;
        }
    }

    public void deleteCache() {
        if (lruCache != null) {
            Log.e(TAG, "deleteCache: ");
        }
        lruCache.evictAll();
    }

    // 删除其中一个cache
    public void removeCache(String ImageName) {
        if (lruCache != null) {
            lruCache.remove(ImageName);
        }
    }

    public int size() {
        if (lruCache != null) {
            // The result is in the same units as sizeOf: bytes (or one unit per entry without a
            // bitmap) for the default constructor, and entries for the sized one.
            return lruCache.size();
        } else {
            return 0;
        }
    }

}
