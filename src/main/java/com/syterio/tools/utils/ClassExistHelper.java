/*
 * Caches whether a named class can be found, as reported by ReflectUtils.hasClass, so each name
 * goes through the reflection lookup once and later calls are answered from a map. One instance is
 * shared through the holder class, and hasClass locks on it so that two threads asking about the
 * same new name do not both run the lookup.
 */
package com.syterio.tools.utils;

import java.util.concurrent.ConcurrentHashMap;

public class ClassExistHelper {

    private ConcurrentHashMap<String, Boolean> classExistHashMap = null;

    private ClassExistHelper() {
        classExistHashMap = new ConcurrentHashMap<String, Boolean>();
    }

    public boolean hasClass(String className) {
        synchronized (this) {
            if (classExistHashMap == null) {
                return false;
            }
            if (!classExistHashMap.containsKey(className)) {
                boolean isExist = ReflectUtils.hasClass(className);
                if (isExist) {
                    classExistHashMap.put(className, true);
                } else {
                    classExistHashMap.put(className, false);
                }
                return isExist;
            } else {
                // Only true or false is ever stored, so once the key is present this unboxing has
                // a value to unbox.
                return classExistHashMap.get(className);
            }
        }
    }


    /**
     * 单例模式
     */
    public static ClassExistHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }


    //holder
    static class SingletonHolder {
        private static final ClassExistHelper INSTANCE = new ClassExistHelper();

        private SingletonHolder() {}
    }

}
