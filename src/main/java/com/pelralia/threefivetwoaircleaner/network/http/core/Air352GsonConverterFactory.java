/*
 * Plugs into Retrofit to turn each response body into the declared type and each request argument
 * into JSON. Responses are parsed to a tree first and the top-level success flag is checked. Only
 * then is the tree bound with the adapter for the target type, so a failed call never reaches the
 * result class. Requests are serialized with the same Gson instance and sent as UTF-8 JSON.
 */
package com.pelralia.threefivetwoaircleaner.network.http.core;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson conversion of the air cloud's JSON. An answer with "success": false becomes an
 * {@link ApiException} carrying its "errorMsg", so callers get it in onError.
 */
public class Air352GsonConverterFactory extends Converter.Factory {

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    private final Gson gson;

    private Air352GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static Air352GsonConverterFactory create() {
        return new Air352GsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Looked up once per declared type, when Retrofit builds the converter, not once per
        // response.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    JsonElement json = JsonParser.parseString(value.string());
                    if (json.isJsonObject()) {
                        JsonObject object = json.getAsJsonObject();
                        JsonElement success = object.get("success");
                        // Only a false primitive fails. A missing, null or true success passes, as
                        // does a body that isn't an object, such as a bare array. getAsBoolean
                        // reads a string "no" or a number 1 as false, so those fail too.
                        if (success != null && success.isJsonPrimitive() && !success.getAsBoolean()) {
                            JsonElement message = object.get("errorMsg");
                            // A missing or null errorMsg gives an empty message rather than null.
                            throw new ApiException(message == null || message.isJsonNull() ? "" : message.getAsString());
                        }
                    }
                    return adapter.fromJsonTree(json);
                } finally {
                    // Closes the body on the normal path and on the exception path alike, so a
                    // thrown ApiException still releases the response.
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                return RequestBody.create(JSON, gson.toJson(value).getBytes(StandardCharsets.UTF_8));
            }
        };
    }
}
