/*
 * Looks up resource IDs by name at run time, with one static method per resource type, each
 * searching the package of the given Context. Android's getIdentifier returns 0 when no resource
 * has that name and type, so callers must check for 0 before using the result.
 */
package com.belderix.merge.utils;

import android.content.Context;

public class ResIdUtil {
    /**
     * For example, id(context, "title") yields the value of R.id.title in the app's package, or 0
     * if no such id exists.
     */
    public static int id(Context context, String idName) {
        return context.getResources().getIdentifier(idName, "id", context.getPackageName());
    }

    public static int anim(Context context, String idName) {
        return context.getResources().getIdentifier(idName, "anim", context.getPackageName());
    }

    public static int layout(Context context, String idName) {
        return context.getResources().getIdentifier(idName, "layout", context.getPackageName());
    }

    public static int drawable(Context context, String idName) {
        return context.getResources().getIdentifier(idName, "drawable", context.getPackageName());
    }

    public static int string(Context context, String idName) {
        return context.getResources().getIdentifier(idName, "string", context.getPackageName());
    }

    public static int raw(Context context, String idName) {
        return context.getResources().getIdentifier(idName, "raw", context.getPackageName());
    }

    public static int style(Context context, String idName) {
        return context.getResources().getIdentifier(idName, "style", context.getPackageName());
    }

    public static int mipmap(Context context, String idName) {
        return context.getResources().getIdentifier(idName, "mipmap", context.getPackageName());
    }

}
