/*
 * Stand-in for DSBridge's DWebView (wendu.dsbridge, not served): a WebView with a small two-way
 * JavaScript bridge of its own.
 *
 * Native side: addJavascriptObject(obj, "device") makes the @JavascriptInterface methods of obj
 * callable from the page as "device.<name>". A method (Object arg, CompletionHandler h) answers
 * asynchronously; a method (Object arg) or () answers with its return value. callHandler calls a
 * handler the page registered and hands its return value to an OnReturnValue.
 *
 * Page side: the object "_dsbridge" is present from the start; the script below (injected when a
 * page starts and when it finishes loading, or loaded early by the page with
 * eval(_dsbridge.shim())) gives window.dsBridge:
 *   dsBridge.call("device.getStatus", arg)            -> synchronous answer
 *   dsBridge.call("device.getStatus", arg, function(v){...})  -> asynchronous answers
 *   dsBridge.register("nativeCallJs", function(a, b){ return ...; })   (may return a Promise)
 * and fires the document event "dsBridgeReady".
 *
 * Runs and tests without a JS engine (Robolectric) play the page: they call the public methods of
 * the registered "_dsbridge" object (a DWebView.JsNative, e.g. through ShadowWebView's
 * getJavascriptInterface("_dsbridge")) and set DWebView.page to receive the answers and the handler
 * calls.
 */
package wendu.dsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class DWebView extends WebView {
    private static final String TAG = "DWebView";
    private static final String NATIVE_NAME = "_dsbridge";
    private static final String HAS_METHOD_HANDLER = "_dsb.hasJavascriptMethod";

    static final String SHIM = "(function(){"
            + "if(window.dsBridge&&window.dsBridge._shim)return;"
            + "var n=window._dsbridge,cbs={},seq=0,hs={};"
            + "hs['" + HAS_METHOD_HANDLER + "']=function(name){return !!hs[name];};"
            + "window.dsBridge={_shim:true,"
            + "call:function(method,arg,cb){"
            + "if(typeof arg=='function'){cb=arg;arg=null;}"
            + "var a={data:arg===undefined?null:arg};"
            + "if(typeof cb=='function'){var id=++seq;cbs[id]=cb;a._cbId=id;}"
            + "var r=JSON.parse(n.call(method,JSON.stringify(a))||'{}');"
            + "if(r.code!==0){if(a._cbId)delete cbs[a._cbId];console.error('dsBridge '+method+': '+r.data);}"
            + "return r.data;},"
            + "register:function(name,fn){hs[name]=fn;}};"
            + "window._dsbCallback=function(id,data,done){var f=cbs[id];if(!f)return;if(done)delete cbs[id];f(data);};"
            + "window._dsbHandle=function(id,name,args){"
            + "function back(v){n.returnValue(id,JSON.stringify({data:v===undefined?null:v}));}"
            + "var f=hs[name];if(!f){back(null);return;}"
            + "var ret=f.apply(null,args);"
            + "if(ret&&typeof ret.then=='function')ret.then(back);else back(ret);};"
            + "try{document.dispatchEvent(new Event('dsBridgeReady'));}catch(e){}"
            + "})();";

    /** Stands in for the page's script where no JS engine runs (Robolectric runs and tests). */
    public interface Page {
        /** An answer to the page's call cbId: setProgressData gives done=false, complete done=true. */
        void onAnswer(DWebView view, int cbId, String json, boolean done);

        /**
         * A call of the page handler name with its arguments (a JSON array); returns the handler's
         * value as JSON. hasJavascriptMethod asks the handler "_dsb.hasJavascriptMethod".
         */
        String onCall(DWebView view, String name, String argsJson);
    }

    /** Set by runs and tests to play the page; null in the app. */
    public static volatile Page page;

    private final Map<String, Object> mNamespaces = new ConcurrentHashMap<>();
    private final Map<Integer, OnReturnValue<?>> mReturnHandlers = new ConcurrentHashMap<>();
    private final AtomicInteger mCallSeq = new AtomicInteger();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        setUp();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    private void setUp() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new JsNative(), NATIVE_NAME);
        super.setWebViewClient(new ShimClient(null));
    }

    /** Makes the @JavascriptInterface methods of object callable from the page as "namespace.method". */
    public void addJavascriptObject(Object object, String namespace) {
        mNamespaces.put(namespace == null ? "" : namespace, object);
    }

    /** Calls the page handler registered under method with args; its value goes to handler. */
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        final int id = mCallSeq.incrementAndGet();
        if (handler != null) {
            mReturnHandlers.put(id, handler);
        }
        JSONArray array = new JSONArray();
        if (args != null) {
            for (Object arg : args) {
                array.put(arg instanceof JSONObject || arg instanceof JSONArray ? arg : JSONObject.wrap(arg));
            }
        }
        final String argsJson = array.toString();
        runOnMain(() -> {
            Page p = page;
            if (p != null) {
                String ret = p.onCall(this, method, argsJson);
                onReturn(id, "{\"data\":" + (ret == null ? "null" : ret) + "}");
            } else {
                evaluateJavascript("window._dsbHandle&&window._dsbHandle(" + id + ","
                        + JSONObject.quote(method) + "," + argsJson + ")", null);
            }
        });
    }

    /** Tells handler whether the page registered a handler under name. */
    public void hasJavascriptMethod(String name, OnReturnValue<Boolean> handler) {
        callHandler(HAS_METHOD_HANDLER, new Object[]{name}, handler);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(new ShimClient(client));
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mMainHandler.post(r);
        }
    }

    @SuppressWarnings("unchecked")
    private void onReturn(int id, String json) {
        OnReturnValue<Object> handler = (OnReturnValue<Object>) mReturnHandlers.remove(id);
        if (handler == null) {
            return;
        }
        Object value = null;
        try {
            value = new JSONObject(json).opt("data");
        } catch (Exception e) {
            Log.e(TAG, "bad return value: " + json, e);
        }
        final Object result = value == JSONObject.NULL ? null : value;
        runOnMain(() -> handler.onValue(result));
    }

    private void sendAnswer(int cbId, Object value, boolean done) {
        final String json = toJson(value);
        runOnMain(() -> {
            Page p = page;
            if (p != null) {
                p.onAnswer(this, cbId, json, done);
            } else {
                evaluateJavascript("window._dsbCallback&&window._dsbCallback(" + cbId + "," + json + "," + done + ")", null);
            }
        });
    }

    static String toJson(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return "null";
        }
        if (value instanceof JSONObject || value instanceof JSONArray) {
            return value.toString();
        }
        if (value instanceof String) {
            return JSONObject.quote((String) value);
        }
        if (value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        if (value instanceof Map || value instanceof Collection || value.getClass().isArray()) {
            Object wrapped = JSONObject.wrap(value);
            return wrapped == null ? "null" : wrapped.toString();
        }
        return JSONObject.quote(value.toString());
    }

    private static String result(int code, Object data) {
        return "{\"code\":" + code + ",\"data\":" + toJson(data) + "}";
    }

    private static Method findMethod(Object target, String name, Class<?>... params) {
        try {
            Method m = target.getClass().getMethod(name, params);
            if (!m.isAnnotationPresent(JavascriptInterface.class)) {
                return null;
            }
            // bridge objects may be of classes private to their package
            m.setAccessible(true);
            return m;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** The object the page reaches as window._dsbridge. */
    public final class JsNative {

        /**
         * Calls "namespace.method" with argsJson = {"data": arg} (plus "_cbId": n when the page
         * waits for asynchronous answers); returns {"code": 0, "data": value} or a code -1 error.
         */
        @JavascriptInterface
        public String call(String method, String argsJson) {
            String namespace = "";
            String name = method;
            int dot = method.lastIndexOf('.');
            if (dot >= 0) {
                namespace = method.substring(0, dot);
                name = method.substring(dot + 1);
            }
            Object target = mNamespaces.get(namespace);
            if (target == null) {
                return result(-1, "no namespace " + namespace);
            }
            JSONObject args;
            try {
                args = argsJson == null || argsJson.isEmpty() ? new JSONObject() : new JSONObject(argsJson);
            } catch (Exception e) {
                return result(-1, "bad arguments " + argsJson);
            }
            Object arg = args.has("data") ? args.opt("data") : JSONObject.NULL;
            final int cbId = args.optInt("_cbId", -1);
            final boolean async = cbId >= 0;
            CompletionHandler<Object> handler = new CompletionHandler<Object>() {
                private volatile boolean done;

                @Override
                public void complete(Object retValue) {
                    if (done) {
                        return;
                    }
                    done = true;
                    if (async) {
                        sendAnswer(cbId, retValue, true);
                    }
                }

                @Override
                public void complete() {
                    complete(null);
                }

                @Override
                public void setProgressData(Object value) {
                    if (!done && async) {
                        sendAnswer(cbId, value, false);
                    }
                }
            };
            try {
                Method m;
                if ((m = findMethod(target, name, Object.class, CompletionHandler.class)) != null) {
                    m.invoke(target, arg, handler);
                    return result(0, null);
                }
                if ((m = findMethod(target, name, CompletionHandler.class)) != null) {
                    m.invoke(target, handler);
                    return result(0, null);
                }
                Object ret;
                if ((m = findMethod(target, name, Object.class)) != null) {
                    ret = m.invoke(target, arg);
                } else if ((m = findMethod(target, name)) != null) {
                    ret = m.invoke(target);
                } else {
                    return result(-1, "no method " + method);
                }
                if (async) {
                    handler.complete(ret);
                }
                return result(0, ret);
            } catch (InvocationTargetException e) {
                Log.e(TAG, "call " + method + " failed", e.getCause());
                return result(-1, String.valueOf(e.getCause()));
            } catch (IllegalAccessException e) {
                return result(-1, String.valueOf(e));
            }
        }

        /** The page's answer {"data": value} to callHandler call id. */
        @JavascriptInterface
        public void returnValue(int id, String json) {
            onReturn(id, json);
        }

        /** The bridge script, for pages that set it up before their own scripts run. */
        @JavascriptInterface
        public String shim() {
            return SHIM;
        }
    }

    /** Puts the bridge script into every page and hands everything else to the app's client. */
    private static final class ShimClient extends WebViewClient {
        private final WebViewClient mClient;

        ShimClient(WebViewClient client) {
            mClient = client;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.evaluateJavascript(SHIM, null);
            if (mClient != null) {
                mClient.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.evaluateJavascript(SHIM, null);
            if (mClient != null) {
                mClient.onPageFinished(view, url);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return mClient != null && mClient.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return mClient != null && mClient.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return mClient != null ? mClient.shouldInterceptRequest(view, request) : null;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            if (mClient != null) {
                mClient.onLoadResource(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (mClient != null) {
                mClient.onReceivedError(view, request, error);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (mClient != null) {
                mClient.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (mClient != null) {
                mClient.onReceivedHttpError(view, request, errorResponse);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (mClient != null) {
                mClient.onReceivedSslError(view, handler, error);
            } else {
                super.onReceivedSslError(view, handler, error);
            }
        }
    }
}
