/*
 * Connects a DSBridge web panel to two backends through two JavaScript-callable methods. fetch
 * sends the page's message to the IoT API gateway client. fetchOwnServer sends it by HTTP method
 * to the app's own server through the Network services. Both read keys such as "url" and "data"
 * from a fastjson parse of the message. Each answers the page by calling handler.complete with an
 * org.json object built from the response. The class has no mutable fields, and each call carries
 * its own handler, so concurrent calls share no state.
 */
package com.belderix.project352.panel;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.google.gson.Gson;
import com.belderix.project352.constants.MxConstant;
import com.belderix.project352.network.Network;
import com.belderix.project352.panel.bean.LinkageCond;
import com.belderix.project352.panel.bean.MXBaseBean;
import com.belderix.project352.panel.bean.MXBaseListBean;
import com.belderix.project352.utils.http.BaseObserver;
import com.belderix.project352.utils.http.SchedulerUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import wendu.dsbridge.CompletionHandler;

/**
 * Every reply goes back through the CompletionHandler passed with its call, usually as an org.json
 * object holding code and, where present, data and message.
 */
public class RequestBridgeJsApi {

    public static final String TAG = "RequestBridgeJsApi";


    @JavascriptInterface
    public void fetch(Object msg, final CompletionHandler handler) {

        Log.d("RequestBridgeJsApi<<fetch>>", msg.toString());
        // Parsing msg.toString() means any object the bridge passes works, as long as its string
        // form is a JSON object.
        final JSONObject msgObj = JSON.parseObject(msg.toString());
        final JSONObject paramsObj = msgObj.getJSONObject("data");

        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath(msgObj.getString("url"))
                .setApiVersion(msgObj.getString("version"))
                .setAuthType(msgObj.getString("authType"))
                .setParams(paramsObj.getInnerMap()).build();


        // A client is obtained from a new factory on every call; the callback captures msgObj and
        // paramsObj so the response branch can reread url and the sent params.
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                // Transport failures reply with only a message key, unlike the non-200 branch
                // below, which also sends the code.
                completeError(handler, e);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {

                int code = ioTResponse.getCode();
                String url = msgObj.getString("url");

                try {
                    // Any gateway code other than 200 ends here with {code, message}, preferring
                    // the localized message when it is non-empty; for example, code 401 with an
                    // empty localized message sends getMessage instead.
                    if (code != 200) {
                        org.json.JSONObject error = new org.json.JSONObject();
                        error.put("code", code);

                        if (TextUtils.isEmpty(ioTResponse.getLocalizedMsg())) {
                            error.put("message", ioTResponse.getMessage());

                        } else {
                            error.put("message", ioTResponse.getLocalizedMsg());

                        }

                        handler.complete(error);

                        return;
                    }

                    // After a successful nickname change on the gateway, the same iotId and
                    // nickName are sent to the own server as iot_id and nickname. Both subscriber
                    // callbacks are empty and exceptions are swallowed, so the reply to the page
                    // neither waits for this second call nor reflects its result.
                    if (!TextUtils.isEmpty(url) && url.contains("/uc/setDeviceNickName")) {
                        try {
                            //  同步更新服务端昵称
                            String iotId = paramsObj.getString("iotId");
                            String nickName = paramsObj.getString("nickName");
                            if (!TextUtils.isEmpty(iotId) && !TextUtils.isEmpty(nickName)) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("iot_id", iotId);
                                map.put("nickname", nickName);
                                Network.createMxAPIService().setDeviceInfo(map)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(Schedulers.io())
                                        .subscribe(mxBaseBean -> {

                                        }, throwable -> {

                                        });

                            }
                        } catch (Exception ignored) {

                        }

                    }


                    org.json.JSONObject data = new org.json.JSONObject();

                    data.put("code", code);
                    // When data is null or its text is empty, the reply holds only code. A String
                    // is passed through unchanged. Any other object is tried as a JSON object,
                    // then as an array, then kept as is; for example, data whose text is "[1,2]"
                    // fails as an object and becomes the array [1,2].
                    if (ioTResponse.getData() != null && !TextUtils.isEmpty(ioTResponse.getData().toString())) {
                        Object object = ioTResponse.getData();
                        if (object instanceof String) {
                            data.put("data", object);
                        } else {

                            try {
                                data.put("data", new org.json.JSONObject(ioTResponse.getData().toString()));
                            } catch (JSONException e) {
                                try {
                                    data.put("data", new JSONArray(ioTResponse.getData().toString()));
                                } catch (JSONException e2) {
                                    data.put("data", object);
                                }

                            }

                        }
                    }


                    Log.d(TAG, "fetch--complete->" + data.toString());

                    handler.complete(data);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    @JavascriptInterface
    public void fetchOwnServer(Object msg, final CompletionHandler handler){
        Log.d("RequestBridgeJsApifetchOwnServer=", msg.toString());
        JSONObject msgObj = JSON.parseObject(msg.toString());
        JSONObject paramsObj = msgObj.getJSONObject("data");
        String method = msgObj.getString("method");
        String url = "";
        // Exactly one slash joins host and path: both "device/list" and "/device/list" become host
        // + "/device/list".
        if (msgObj.getString("url").startsWith("/")) {
            url = MxConstant.getHost() + msgObj.getString("url");
        } else {
            url = MxConstant.getHost() + "/" + msgObj.getString("url");
        }
        if (method.equals("GET")) {
            Log.d("RequestBridgeJsApimethod=", "GET");
            onGetRequest(paramsObj.getInnerMap(), url, handler);
        } else if (method.equals("POST")) {
            Log.d("RequestBridgeJsApimethod=", "POST");
            onPOSTRequest(paramsObj.getInnerMap(), url, handler);
        } else if (method.equals("PUT")) {
            Log.d("RequestBridgeJsApimethod=", "PUT");
            onPUTRequest(paramsObj.getInnerMap(), url, handler);
        } else if (method.equals("DELETE")) {
            Log.d("RequestBridgeJsApimethod=", "DELETE");
            onDELETERequest(paramsObj.getInnerMap(), url, handler);
        }

    }

    /**
     * Builds {code, data, message} for the page. Data is converted to JSON text with Gson and then
     * parsed as an object, then as an array, then kept as raw text. For example, a list result
     * becomes a JSONArray. Null data is sent as an empty string, so the data key is always
     * present.
     */
    private void onSuccees(MXBaseBean<Object> mxBaseBean, CompletionHandler handler) {
        Log.d("RequestBridgeJsApifetchOwnServer=", mxBaseBean.toString());
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            json.put("code", mxBaseBean.getCode());
            if (mxBaseBean.getData()!=null) {
                String result = new Gson().toJson(mxBaseBean.getData());
                try {
                    json.put("data", new org.json.JSONObject(result));
                } catch (JSONException e) {
                    try {
                        json.put("data", new JSONArray(result));
                    } catch (JSONException e2) {
                        json.put("data", result);
                    }
                }
            } else {
                json.put("data", "");
            }
            json.put("message", mxBaseBean.getMessage());

            Log.d("fetchOwnServer=", json.toString());
            handler.complete(json);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * String.valueOf turns a null exception message into the text "null", so the message key is
     * always set; if building the object fails, the handler still completes, with no arguments.
     */
    private void completeError(CompletionHandler handler, Throwable e) {
        try {
            org.json.JSONObject error = new org.json.JSONObject();
            error.put("message", String.valueOf(e.getMessage()));
            handler.complete(error);
        } catch (JSONException ignored) {
            handler.complete();
        }
    }

    /**
     * 查询联动条件
     */
    private void linkageCondSuccess(Map<String, Object> header, CompletionHandler handler) {
        // Handles linkage-condition GETs itself instead of passing the server result through. It
        // needs a lowercase "iotid" key in the params; if it is missing, toString throws before
        // any request is made. On code 0, each condition is rebuilt as {identifier, name, opCode,
        // dataType: {specs, type}}. The reply is {code: 0, data: {list: [...]}}. Any other code
        // replies with only that code.
        Network.createMXServiceApiService().findLinkageCond(header.get("iotid").toString())
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .subscribe(new BaseObserver<MXBaseListBean<LinkageCond>>() {
                    @Override
                    public void onFinish(MXBaseListBean<LinkageCond> response) {
                        super.onFinish(response);
                        if (response.getCode() == 0) {
                            // 拼接数据返回
                            org.json.JSONObject jsonData = new org.json.JSONObject();
                            JSONArray jsonposArray = new JSONArray();
                            for (LinkageCond cond : response.getData().getList()) {
                                // A condition whose fields fail to serialize is logged and left
                                // out, while the rest of the list is still sent.
                                try {
                                    // 对原数据进行拼凑
                                    org.json.JSONObject jsonBean = new org.json.JSONObject();
                                    jsonBean.put("identifier", cond.getIdentifier());
                                    jsonBean.put("name", cond.getName());
                                    jsonBean.put("opCode", cond.getOpCode());

                                    // dataType
                                    org.json.JSONObject jsonDataType = new org.json.JSONObject();
                                    org.json.JSONObject jsonSpecs = new org.json.JSONObject();
                                    // Specs are copied entry by entry into a JSON object; the "" +
                                    // prefix turns a null key into the text "null", because
                                    // org.json rejects a null key.
                                    Map<String, String> metrics = cond.getDataType().getSpecs();
                                    Iterator<Map.Entry<String, String>> iterator = metrics.entrySet().iterator();
                                    while (iterator.hasNext()) {
                                        Map.Entry<String, String> origin = iterator.next();
                                        jsonSpecs.put("" + origin.getKey(), origin.getValue());
                                    }
                                    jsonDataType.put("specs", jsonSpecs);
                                    jsonDataType.put("type", cond.getDataType().getType());
                                    jsonBean.put("dataType", jsonDataType);

                                    jsonposArray.put(jsonBean);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            try {
                                jsonData.put("code", 0);
                                // Wrapping the array under a list key gives the page the same
                                // data.list shape it receives from the server.
                                jsonData.put("data", new org.json.JSONObject().put("list", jsonposArray));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.d("RequestBridgeJsApi", "jsonData" + jsonData.toString());
                            handler.complete(jsonData);
                        } else {
                            // With a non-zero code, any list in the response is dropped and only
                            // the code reaches the page.
                            org.json.JSONObject jsonData = new org.json.JSONObject();
                            try {
                                jsonData.put("code", response.getCode());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            handler.complete(jsonData);
                        }
                    }
                });
    }

    private void onDELETERequest(Map<String, Object> header, String url, CompletionHandler handler) {
        // The network call runs on the io scheduler and results are observed on the main thread,
        // so onSuccees and completeError run there. The Disposable from onSubscribe is ignored, so
        // the request cannot be cancelled from here.
        Network.createMXServiceApiService().fetchOwnServerDELETE(url, header)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MXBaseBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(MXBaseBean<Object> mxBaseBean) {
                        // 获取成功之后重新回传
                        onSuccees(mxBaseBean, handler);
                    }
                    @Override
                    public void onError(Throwable e) {
                        completeError(handler, e);
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onPUTRequest(Map<String, Object> header, String url, CompletionHandler handler) {
        // Same flow as DELETE: each emitted result goes through onSuccees and errors through
        // completeError.
        Network.createMXServiceApiService().fetchOwnServerPUT(url, header)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MXBaseBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(MXBaseBean<Object> mxBaseBean) {
                        // 获取成功之后重新回传
                        onSuccees(mxBaseBean, handler);
                    }
                    @Override
                    public void onError(Throwable e) {
                        completeError(handler, e);
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onPOSTRequest(Map<String, Object> header, String url, CompletionHandler handler) {
        // Same flow as DELETE: each emitted result goes through onSuccees and errors through
        // completeError.
        Network.createMXServiceApiService().fetchOwnServerPOST(url, header)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MXBaseBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(MXBaseBean<Object> mxBaseBean) {
                        // 获取成功之后重新回传
                        onSuccees(mxBaseBean, handler);
                    }
                    @Override
                    public void onError(Throwable e) {
                        completeError(handler, e);
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onGetRequest(Map<String, Object> header, String url, CompletionHandler handler) {
        Log.d("RequestBridgeJsApimethod=", header.toString());
        // This check runs before the generic call and matches anywhere in the full URL, host
        // included; for example, host + "/device/linkage/cond" goes to linkageCondSuccess and
        // never reaches fetchOwnServerGET.
        if (url.contains("device/linkage/cond")) {
            linkageCondSuccess(header, handler);
            return;
        }
        // Same flow as the other methods, except that errors and completion are also logged.
        Network.createMXServiceApiService().fetchOwnServerGET(url, header)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MXBaseBean<Object>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MXBaseBean<Object> mxBaseBean) {
                        // 获取成功之后重新回传
                        onSuccees(mxBaseBean, handler);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("fetchOwnServer=", "onError");
                        completeError(handler, e);
                    }

                    @Override
                    public void onComplete() {
                        Log.d("fetchOwnServer=", "onComplete");
                    }
                });
    }

}
