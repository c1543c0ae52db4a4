package com.belderix.project352.constants;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Where each server that the code names is reached. By default that is the address written in the
 * code. The setting {@code standin.url} (a system property, for example "http://127.0.0.1:18352")
 * points every one of them at the stand-in on this machine instead; the stand-in tells the servers
 * apart by the first path segment, which carries the host (and port) the code named.
 */
public final class Hosts {

    public static final String SETTING = "standin.url";

    private Hosts() {
    }

    /** The URL to call for one that the code names. */
    public static String url(String codeUrl) {
        String standIn = System.getProperty(SETTING);
        if (standIn == null || standIn.isEmpty() || codeUrl == null || codeUrl.startsWith(standIn)) {
            return codeUrl;
        }
        int start = codeUrl.indexOf("://");
        if (start < 0) {
            return codeUrl;
        }
        int end = codeUrl.indexOf('/', start + 3);
        String host = end < 0 ? codeUrl.substring(start + 3) : codeUrl.substring(start + 3, end);
        String rest = end < 0 ? "" : codeUrl.substring(end);
        return standIn + "/" + host + rest;
    }

    /** Sends each request of an OkHttp client to {@link #url(String)} of its URL. */
    public static Interceptor interceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                String from = request.url().toString();
                String to = url(from);
                if (!to.equals(from)) {
                    request = request.newBuilder().url(HttpUrl.get(to)).build();
                }
                return chain.proceed(request);
            }
        };
    }
}
