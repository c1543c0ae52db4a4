/*
 * A Gson type adapter factory that declines every type by returning null, so Gson falls through to
 * its other factories.
 */
package com.pelralia.threefivetwoaircleaner.network.http.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class NullGsonTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        return null;
    }
}
