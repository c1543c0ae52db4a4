/*
 * A Retrofit converter factory that turns any request body object into an
 * application/x-www-form-urlencoded body. The converter reads the object's declared fields by
 * reflection and adds each non-null String field as a name=value pair. It then copies the encoded
 * form into a fresh RequestBody with a fixed UTF-8 form media type.
 */
package com.pelralia.threefivetwoaircleaner.network.http.core;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class FormRequestConverterFactory extends Converter.Factory {

    private Gson gson;
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8");

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object o) throws IOException {
                FormBody.Builder builder = new FormBody.Builder();
                // getDeclaredFields covers only the object's own class, not its superclasses. For
                // an object with name="a" and count=3 (an Integer), only name=a is sent.
                Field[] fields = o.getClass().getDeclaredFields();
                try {
                    // 通过反射，遍历要序列化的数据中的 String 类型字段，拼接到消息对象中，用 &连接符拼接；
                    // 目前只考虑String类型数据
                    for (Field field : fields) {
                        field.setAccessible(true);
                        Object fieldValue = field.get(o);
                        if (fieldValue != null && fieldValue instanceof String) {
                            builder.add(field.getName(), (String) fieldValue);
                        }
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                Buffer buffer = new Buffer();
                FormBody formBody = builder.build();
                formBody.writeTo(buffer);
                buffer.flush();
                RequestBody body = RequestBody.create(MEDIA_TYPE, buffer.readByteArray());
                buffer.close();
                return body;
            }
        };
    }
}
