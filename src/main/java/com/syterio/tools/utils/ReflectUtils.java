package com.syterio.tools.utils;

/**
 * Reflection helpers.
 */
public final class ReflectUtils {

    private ReflectUtils() {
    }

    /**
     * True when the class can be loaded by name, without running its static initialiser.
     */
    public static boolean hasClass(String className) {
        try {
            Class.forName(className, false, ReflectUtils.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
