/*
 * Caches BitmapDescriptor objects by string key in an android LruCache; once the total bitmap byte
 * count passes the limit, the entries used least recently are evicted.
 */
package com.pelralia.watermap352.utils

import android.util.LruCache
import com.amap.api.maps.model.BitmapDescriptor

class LruCacheManager {
    private var lruCache: LruCache<String, BitmapDescriptor>

    //提供足够的内存
    constructor() : this((Runtime.getRuntime().maxMemory() / 1024).toInt() / 8)

    constructor(maxSize: Int) {
        // sizeOf returns the bitmap byte count, so this caps bytes, e.g. 256 MB max memory gives
        // 32768 * 1024 bytes.
        lruCache = object : LruCache<String, BitmapDescriptor>(maxSize * 1024) {
            // A descriptor with no bitmap counts as 1, so it still takes up some space.
            override fun sizeOf(key: String, value: BitmapDescriptor) = value.bitmap?.byteCount ?: 1
        }
    }

    /**
     * An existing entry is kept and returned instead of being replaced, and a null bitmap is never
     * stored.
     */
    fun putCache(key: String, bitmap: BitmapDescriptor?): BitmapDescriptor? {
        val old = getCache(key)
        return if (old != null) {
            old
        } else {
            if (bitmap == null) null else lruCache.put(key, bitmap)
        }
    }

    fun getCache(key: String): BitmapDescriptor? {
        return lruCache.get(key)
    }

    fun deleteCache() {
        lruCache.evictAll()
    }

    fun removeCache(key: String) {
        lruCache.remove(key)
    }

    fun size(): Int {
        return lruCache.size()
    }
}
