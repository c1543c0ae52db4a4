/*
 * Stand-in for the Aliyun device-center SDK's map builder (MapUtils), not served by any registry.
 */
package com.aliyun.alink.business.devicecenter.utils;

import java.util.HashMap;
import java.util.Map;

public class MapUtils<K, V> {
    private final Map<K, V> map;

    public MapUtils(int initialCapacity) {
        map = new HashMap<>(initialCapacity);
    }

    public MapUtils<K, V> addKV(K key, V value) {
        map.put(key, value);
        return this;
    }

    /** Adds the pair only when the value is not null. */
    public MapUtils<K, V> addKVNoN(K key, V value) {
        if (value != null) {
            map.put(key, value);
        }
        return this;
    }

    public Map<K, V> build() {
        return map;
    }
}
