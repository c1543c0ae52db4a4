/*
 * Null-safe equality and null checks that pass each call straight to java.util.Objects; the class
 * keeps no state.
 */
package com.pelralia.threefivetwoaircleaner.network.utils;

import java.util.Objects;

/**
 * java.util.Objects under the name the module uses.
 */
public class ObjectsUtil {

    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isNull(Object o) {
        return Objects.isNull(o);
    }

    public static boolean nonNull(Object o) {
        return Objects.nonNull(o);
    }
}
