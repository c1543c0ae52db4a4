/*
 * Connects the JavaScript of a WebView device panel, through DSBridge CompletionHandler calls, to
 * an Aliyun PanelDevice bound to one iotId. JS can read status, properties and events, and it can
 * write properties. registThing opens a push channel that sends device messages to JS as property,
 * status or event entries. Some property pushes arrive soon after a setProperties call flagged
 * needDelay. These are merged into a buffer and sent together once the delayTime window ends,
 * using a main-thread Handler. Device online status also arrives through EventBus and goes out on
 * the same channel. Call onDestroy to unregister, release the device and cancel any pending flush.
 */
package com.belderix.project352.panel;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.blankj.utilcode.util.ToastUtils;
import com.belderix.project352.R;
import com.belderix.project352.constants.AliResponseCode;
import com.belderix.project352.panel.bean.DeviceStatusForPanelBean;
import com.belderix.project352.utils.SharedPreferenceUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

class DeviceBridgeJsApi{
    public static final String TAG = "DeviceBridgeJsApi";
    /**
     * SDK handle for this iotId; both constructors create and init it, and onDestroy uninits it.
     */
    PanelDevice panelDevice;
    private Context mContext;
    private Activity mActivity;
    private String productKey;//--product key
    private String iotId;//--dev id
    private String hardwareFirmwareVersion;
    /**
     * getPropertiesFull only fetches properties when this is 0.
     */
    private int owner;
    private DeviceStatusForPanelBean defaultStatusForPanelBean;
    private CompletionHandler subscribeHandler;//事件推送通道所需

    private int messageControl = 1; //下发给WebView的消息管理策略1，接收全部有效消息
    private boolean isHexTextMsg;//下发给WebView是否为Hex字符，区别为文本类型
    private Map<String, JSONObject> subscribeMessageQueue = new HashMap<>();//设备下发消息队列

    private HashMap mCurrentState = new HashMap();
    private boolean hasGroupId = false;//是否有分组
    private int meshGroupAddress = -1;

    private long handlerTimeMesh;
    // 合并setProperties数据的相关变量
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Static, so every instance shares it: the time of the last flagged setProperties call, reset
     * to 0 after a flush.
     */
    private static long setPropertiesTimestamp = 0;
    /**
     * Merged property pushes waiting to be flushed; null when nothing is pending.
     */
    private JSONObject delayedResponseData = null;
    /**
     * Pending flush posted on mainHandler, kept so that a newer push or onDestroy can cancel it.
     */
    private Runnable delayedResponseRunnable = null;
    /**
     * Length of the merge window in milliseconds.
     */
    private long delayTime=3000;
    IBelderixPanelView view;

    private Disposable disposable;
    private CompletionHandler productLinkageHandler;
    /**
     * A property message held back for linkage until bindQingPingSuccess sends it.
     */
    JSONObject linkageJson;
    /**
     * Last ProductID seen in a property push; it is 0 until one arrives, and supportLink reads it.
     */
    int ProductID;

    private String uuid;


    /**
     * Keeps the activity that the mActivity guards and autoLink need, starts the asynchronous
     * PanelDevice init, and registers with EventBus so that subscribeDeviceStatusEvent receives
     * status beans.
     */
    public DeviceBridgeJsApi(Context context,Activity activity,String productKey, String iotId, int owner, DeviceStatusForPanelBean defaultStatusForPanelBean, String hardwareFirmwareVersion){
        Log.d(TAG, "DeviceBridgeJsApi()");
        mContext = context;
        this.productKey = productKey;
        this.iotId = iotId;
        this.owner = owner;
        this.defaultStatusForPanelBean = defaultStatusForPanelBean;
        this.hardwareFirmwareVersion = hardwareFirmwareVersion;
        this.mActivity = activity;
        panelDevice = new PanelDevice(iotId);
        // An init failure is only logged from inside this callback; the constructor reports nothing.
        panelDevice.init(mContext, (need, result) -> {
            if(!need){
                Log.e(TAG, "panelDevice "+mContext.getString(R.string.page_device_initialization_failed));
            }
        });
        EventBus.getDefault().register(this);
    }

    /**
     * Keeps only the view, context and device. mActivity stays null and nothing registers with
     * EventBus. A failed init throws from inside the init callback instead of being logged.
     */
    public DeviceBridgeJsApi(Context context, IBelderixPanelView view, String iotId){
        this.view = view;
        mContext = context;
        panelDevice = new PanelDevice(iotId);
        panelDevice.init(mContext, (need, result) -> {
            if(!need){
                throw new IllegalStateException("panelDevice "+mContext.getString(R.string.page_device_initialization_failed));
            }
        });
    }

    public void onDestroy(){
        Log.d(TAG, "onDestroy()");
        EventBus.getDefault().unregister(this);
        panelDevice.uninit();
        // Completing the stored handler ends the JS push channel that registThing kept open with
        // setProgressData.
        if(subscribeHandler != null) {
            subscribeHandler.complete();
        }
        if(mActivity != null) {
            mActivity = null;
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        // Removes the pending merge flush and then every other queued message, so no delayed push
        // reaches a torn-down page.
        if(mainHandler != null){
            if(delayedResponseRunnable != null){
                mainHandler.removeCallbacks(delayedResponseRunnable);
            }
            mainHandler.removeCallbacksAndMessages(null);
        }
        delayedResponseData = null;
        delayedResponseRunnable = null;
    }

    @JavascriptInterface
    public void getPopupOrNotByInfor(Object arg, CompletionHandler handler) {
        try {
            JSONObject jsonObject = new JSONObject(arg.toString());
            String id = jsonObject.getString("localMarkID");
            // Returns 1 once setPopupOrNotByInfor has stored it under this localMarkID, and 0 when
            // the key was never written.
            int catTest = SharedPreferenceUtil.getInt(id,0);
            JSONObject object = new JSONObject();
            object.put("havePopup", catTest);
            handler.complete(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void setPopupOrNotByInfor(Object arg, CompletionHandler handler) {
        try {
            JSONObject jsonObject = new JSONObject(arg.toString());
            String id = jsonObject.getString("localMarkID");
            Log.e("zhaoming==setPopupOrNotByInfor", id.toString());
            // Stores 1 under the raw localMarkID key; this method does not answer the JS handler.
            SharedPreferenceUtil.putInt(id,1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取面板默认状态值
     */
    @JavascriptInterface
    public void getStatus(Object arg, CompletionHandler handler) {
        Log.d(TAG, "getStatus()");
        Log.d("OkHttp", "getStatus()");
        if(mActivity == null) {
            return;
        }
        // Answers JS with the data object of the SDK reply. A reply without data throws
        // JSONException, which is only logged, and JS gets no answer.
        panelDevice.getStatus((need, result) -> {
            try {
                JSONObject status = new JSONObject(result.toString());
                handler.complete(status.getJSONObject("data"));
                Log.d("OkHttp", "status===" + status.getJSONObject("data").toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }


    @JavascriptInterface
    public void getToken(Object arg, CompletionHandler handler) {
        Log.d(TAG, "getToken()");
    }

    @JavascriptInterface
    public void getCityTds(Object arg, CompletionHandler handler) {
        // Returns the stored long, or -1 when cityTds was never written.
        handler.complete(SharedPreferenceUtil.getLong("cityTds",-1));
    }

    /**
     * True only for ProductID 7, 16, 22, 72 or 79; in registThing these values send a property
     * push into the linkage branch.
     */
    private boolean supportLink(){
        if (ProductID==7||ProductID==16||ProductID==22||ProductID==72||ProductID==79){
            return true;
        }
        return false;
    }

    //接收物模型消息 --registThing
    @JavascriptInterface
    public void registThing(Object arg, CompletionHandler handler) {
        if(mActivity == null) {
            return;
        }
            // Both options are optional. Absent or null keys keep their previous values, and a
            // malformed arg is only logged.
            String params = arg.toString();
            try {
                JSONObject entity = new JSONObject(params);
                if (!entity.isNull("messageControl")) {
                    messageControl = entity.getInt("messageControl");
                }
                if (!entity.isNull("hex")) {
                    isHexTextMsg = entity.getBoolean("hex");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the first call subscribes; later calls just replace subscribeHandler. The
            // listener reads this field when each push arrives, so pushes go to the latest JS
            // handler.
            boolean alreadySubscribed = subscribeHandler != null;
            subscribeHandler = handler;
            if (alreadySubscribed) {
                return;
            }
        // Routes each push by substring of its topic. Properties go to the linkage branch or to
        // merge-and-delay, status sends the status object, and anything else is wrapped whole as
        // an event.
        panelDevice.subAllEvents(((identifier, topic, data) -> {
            try {
                JSONObject obj = new JSONObject(data.toString());
                JSONObject messageEntity = new JSONObject();
                if(topic.contains("properties")){
                    messageEntity.put("type","property");
                    // data is the raw items object, keyed by property identifier.
                    messageEntity.put("data", obj.get("items"));

                    // A push that carries ProductID updates the field. For linkage products the
                    // message is parked in linkageJson, the activity is asked to auto-link, and
                    // nothing is sent yet.
                    if(obj.getJSONObject("items").has("ProductID")){
                        ProductID=obj.getJSONObject("items").getJSONObject("ProductID").getInt("value");
                        if (supportLink()){
                            linkageJson=messageEntity;
                            ((WebViewPanelActivity)mActivity).autoLink(ProductID);
                            return;
                        }
                    }


                    // H500/Q80 setProperties返回延迟逻辑：合并数据，延迟3秒后上报H5
                    // 每次收到回调，都与缓存数据合并
                    // 使用Handler实现延迟上报（理论上避免了线程等待），3秒后统一上报
                    delayedResponseData = mergeJsonObject(delayedResponseData, messageEntity);

                    // 取消之前的延迟任务
                    if(delayedResponseRunnable != null){
                        // Drops any earlier pending flush so at most one is queued; the data
                        // merged so far stays in delayedResponseData.
                        mainHandler.removeCallbacks(delayedResponseRunnable);
                    }
                    long curTime = System.currentTimeMillis();
                    Log.d("OkHttp", "curTime: " + curTime +
                            "-----------setPropertiesTimestamp:" + setPropertiesTimestamp +
                            "------------delayTime:" + delayTime +
                            "---diff:" + (curTime - setPropertiesTimestamp));
                    // The window is measured from the last flagged setProperties call. Example:
                    // the stamp is 10000 and a push arrives at 11200, so diff is 1200 and the
                    // flush is posted 1800 ms later; a push at 12000 cancels it and reposts with
                    // 1000 ms. With the stamp at 0 the diff is the full epoch time, so the push is
                    // sent at once.
                    if(curTime - setPropertiesTimestamp > delayTime){
                        sendToH5ByCheckTime();
                        // Resetting the stamp makes later pushes send immediately until
                        // setAliProperties flags another call.
                        setPropertiesTimestamp = 0;
                    } else {
                        // 创建延迟上报任务,计算剩余延迟时间
                        final long remainingDelay = delayTime - (curTime - setPropertiesTimestamp);
                        // Runs on the main looper; it sends nothing if the buffer was already
                        // cleared.
                        delayedResponseRunnable = () -> {
                            if(delayedResponseData != null){
                                Log.d("OkHttp", "merged data: " + delayedResponseData.toString());
                                // Uses the current subscribeHandler field.
                                subscribeHandler.setProgressData(delayedResponseData);
                                delayedResponseData = null;
                                delayedResponseRunnable = null;
                                setPropertiesTimestamp = 0;
                            }
                        };

                        // 延迟执行
                        mainHandler.postDelayed(delayedResponseRunnable, remainingDelay);

                    }
                    // Returning here keeps property pushes out of the direct send below.
                    return;
                } else if(topic.contains("status")){
                    messageEntity.put("data",obj.get("status"));
                    messageEntity.put("type","status");
                } else {
                    messageEntity.put("data",obj);
                    messageEntity.put("type","event");
                }
                Log.d("OkHttp", "send to H5:" + messageEntity.toString());
                // Status and event messages skip the merge buffer and are pushed at once.
                subscribeHandler.setProgressData(messageEntity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }), (need, result) -> {
            // The subscription result is only logged.
            Log.d(TAG, "doTslTest data:"+result);
        },null);
    }

    /**
     * Sends the merged buffer to JS and clears it together with the runnable reference; the caller
     * resets the timestamp.
     */
    private void sendToH5ByCheckTime(){
        Log.d("OkHttp", "sendToH5ByCheckTime, merged data: " + delayedResponseData.toString());
        subscribeHandler.setProgressData(delayedResponseData);
        if(delayedResponseData != null){
            delayedResponseData = null;
            delayedResponseRunnable = null;
        }
    }

    /**
     * Sends the message parked by the ProductID linkage branch, but only if one exists and JS has
     * subscribed. linkageJson is not cleared, so repeated calls send it again.
     */
    public void bindQingPingSuccess(){
        if (linkageJson!=null&&subscribeHandler!=null){
            Log.d("OkHttp", "send to H5 bindQingPingSuccess:" + linkageJson.toString());
            subscribeHandler.setProgressData(linkageJson);
        }

    }

    @JavascriptInterface
    public void unRegistThing(Object arg, CompletionHandler handler) {
        Log.d(TAG, "unRegistThing()");
    }

    //接收到设备状态推送
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeDeviceStatusEvent(DeviceStatusForPanelBean statusForPanelBean) {
        // EventBus delivers this on the main thread. The bean is forwarded only after registThing
        // has opened the channel, and only when its iotId matches this device, ignoring case.
        if(subscribeHandler != null) {
            Log.d(TAG, "subscribeDeviceStatusEvent-->" + statusForPanelBean.toString());
            if(iotId.equalsIgnoreCase(statusForPanelBean.getIotId())){
                subscribeHandler.setProgressData(makeUpStatus(statusForPanelBean));
            }

        }
    }


    /**
     * Builds a status message for JS. remoteStatus and value are 1 only when the bean reports
     * exactly 1, so null or 3 both give 0; localStatus is always 0.
     */
    private JSONObject makeUpStatus(DeviceStatusForPanelBean deviceStatusBean){
        JSONObject props = new JSONObject();
        try {
            props.put("type", "status");
            JSONObject obj = new JSONObject();
            int remoteStatus = 0;
            if (deviceStatusBean.getRemoteStatus() != null)
                remoteStatus = deviceStatusBean.getRemoteStatus() == 1 ? 1 : 0;
            obj.put("remoteStatus", remoteStatus);
            obj.put("localStatus",0); //主从信息 主机 localStatus=0
            obj.put("value",remoteStatus);
            props.put("data", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, props.toString());
        return props;

    }

    @JavascriptInterface
    public void unbind(Object arg, CompletionHandler handler) {
        Log.d(TAG, "unRegistThing()-->" + arg.toString());

    }

    /**
     * 获取完整属性
     */
    @JavascriptInterface
    public void getPropertiesFull(Object arg, CompletionHandler handler) {
        if(mActivity == null) {
            return;
        }
        // Fetches only when owner is 0; any other owner leaves the JS call unanswered.
        if(owner == 0){
            getRemoteProperties(handler);
        }
    }

    private void getRemoteProperties(CompletionHandler handler){
         // Replies only when the SDK flag is true. Code 200 answers with the data object; any
         // other code answers with that code and the localizedMsg text as msg. A parse failure
         // leaves JS unanswered.
         panelDevice.getProperties((need, result) -> {
            if (need) {
                try {
                    JSONObject properties = new JSONObject((String) result);
                    if(properties.getInt("code")==200){
                        Log.d(TAG, "getRemoteProperties-complete->" + properties);
                        handler.complete(properties.getJSONObject("data"));
                    } else {
                        JSONObject timeOut = new JSONObject();
                        timeOut.put("code", properties.getInt("code"));
                        timeOut.put("msg", properties.getString("localizedMsg"));
                        Log.d(TAG, "getRemoteProperties-complete->" + timeOut);
                        handler.complete(timeOut);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置属性
     */
    @JavascriptInterface
    public void setProperties(Object arg, CompletionHandler handler) {
        Log.d(TAG, "<<setProperties>>"+arg.toString());
        if(mActivity == null) {
            return;
        }
        // The lock serialises JS calls on this instance while the request is built and handed to
        // the SDK; the SDK reply arrives later, outside the lock.
        synchronized (this){
            JSONObject resultJSONObject = null;
            try {
                resultJSONObject = new JSONObject(arg.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Input that fails to parse returns without answering JS.
            if(resultJSONObject == null) {
                return;
            }
            setAliProperties(resultJSONObject, handler);
        }
    }

    public void setLinkageDisconnect(){
        JSONObject jsonObject=new JSONObject();
        try {
            // Writes ProductLinkage as 2, using the same items payload that setAliProperties
            // builds.
            jsonObject.put("ProductLinkage",2);
            setAli(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setAli(JSONObject jsonObject){
        // Wraps the object as items under this iotId, for example
        // {"iotId":"X","items":{"ProductLinkage":2}}.
        String[] tslEntitys = {"{\"iotId\":\""+ iotId
                + "\",\"items\":" + jsonObject.toString() + "}"};
        panelDevice.setProperties(tslEntitys[0],(aBoolean, o) -> {
            // Failed or empty replies are ignored.
            if (!aBoolean || o == null) {
                return;
            }
            JSONObject resultJSONObject = null;
            try {
                resultJSONObject = new JSONObject(o.toString());
                if(resultJSONObject!=null){
                    if(resultJSONObject.getInt("code")==200){
                        resultJSONObject.put("success",true);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 合并两个JSONObject对象
     * 将incoming的数据合并到base中，形成一个新的合并后的JSONObject
     * @param base 基础数据对象
     * @param incoming 需要合并的新数据对象
     * @return 合并后的JSONObject
     */
    private JSONObject mergeJsonObject(JSONObject base, JSONObject incoming) {
        try {
            // 如果base为null，直接使用incoming
            if (base == null) {
                // The first push of a window becomes the buffer, copied through its string form.
                return new JSONObject(incoming.toString());
            }

            // 创建结果对象
            JSONObject result = new JSONObject();

            // 合并顶层字段
            // code字段：如果incoming有，使用incoming的
            if (incoming.has("code")) {
                result.put("code", incoming.getInt("code"));
            }

            // success字段：如果incoming有，使用incoming的
            if (incoming.has("success")) {
                result.put("success", incoming.getBoolean("success"));
            }

            // msg字段：如果incoming有，使用incoming的
            if (incoming.has("msg")) {
                result.put("msg", incoming.getString("msg"));
            }

            // localizedMsg字段
            if(incoming.has("localizedMsg")){
                result.put("localizedMsg", incoming.getString("localizedMsg"));
            }

            // data字段：合并data里的属性
            if (incoming.has("data") && base.has("data")) {
                // Overlays key by key: base keys first, then incoming keys replace equal ones.
                // Example: base data {A:1,B:2} and incoming data {B:3,C:4} give {A:1,B:3,C:4}. The
                // top-level code, success, msg and localizedMsg come only from incoming, and type
                // is always property.
                try {
                    JSONObject baseData = base.getJSONObject("data");
                    JSONObject incomingData = incoming.getJSONObject("data");

                    // 创建合并后的data对象
                    JSONObject mergedData = new JSONObject();

                    // 先复制所有base的data属性
                    JSONArray baseNames = baseData.names();
                    if (baseNames != null) {
                        for (int i = 0; i < baseNames.length(); i++) {
                            String key = baseNames.getString(i);
                            mergedData.put(key, baseData.get(key));
                        }
                    }

                    // 再复制所有incoming的data属性，覆盖base中相同key的值
                    JSONArray incomingNames = incomingData.names();
                    if (incomingNames != null) {
                        for (int i = 0; i < incomingNames.length(); i++) {
                            String key = incomingNames.getString(i);
                            mergedData.put(key, incomingData.get(key));
                        }
                    }

                    result.put("data", mergedData);
                } catch (JSONException e) {
                    // 如果解析data失败，使用incoming的data
                    result.put("data", incoming.get("data"));
                }
            } else if (incoming.has("data")) {
                // 只有incoming有data，直接使用
                result.put("data", incoming.get("data"));
            } else if (base.has("data")) {
                // 只有base有data，直接使用
                result.put("data", base.get("data"));
            }

            // 添加type字段
            result.put("type", "property");

            return result;
        } catch (JSONException e) {
            // On any other JSON error the unmerged incoming message becomes the buffer, and the
            // data merged earlier is dropped.
            Log.e(TAG, "mergeJsonObject error: " + e.getMessage());
            e.printStackTrace();
            // 出错时返回incoming
            return incoming;
        }
    }

    /**
     * Expects data as property items and an optional needDelay flag. If needDelay is missing, the
     * exception is only logged, modelData is kept and needDelay stays false.
     */
    private void setAliProperties(JSONObject resultJSONObject, CompletionHandler handler){
        String modelData = null;
        boolean needDelay=false;
        if(resultJSONObject.has("data")){
            try {
                modelData = resultJSONObject.getString("data");
                needDelay = resultJSONObject.getBoolean("needDelay");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // 记录setProperties调用时间，用于合并数据时判断3秒延迟
        // 排除SetResearchAll/ResearchAllProperty的情况
        if(needDelay && modelData != null &&
                !modelData.contains("SetResearchAll") && !modelData.contains("ResearchAllProperty")){
            // Starts the merge window that registThing checks; SetResearchAll and
            // ResearchAllProperty requests never start it.
            setPropertiesTimestamp = System.currentTimeMillis();
            Log.d(TAG, "H500/Q80 setProperties called, setPropertiesTimestamp: " + setPropertiesTimestamp);
        }

        String[] tslEntitys = {"{\"iotId\":\""+ iotId
                + "\",\"items\":" + modelData + "}"};

        // Code 200 answers JS with the reply plus success true. INVALID_DEVICE_BIND shows a toast
        // and 513 is only logged. In those cases, as with a failed or empty reply, JS gets no
        // answer.
        panelDevice.setProperties(tslEntitys[0],(aBoolean, o) -> {
            if (!aBoolean) {
                Log.d("onRawResponse", "走这里");
                return;
            }
            if (o == null) {
                return;
            }
            JSONObject resultJSONObject1 = null;
            try {
                resultJSONObject1 = new JSONObject(o.toString());
                if(resultJSONObject1!=null){
                    int code = resultJSONObject1.getInt("code");
                    if(code==200){
                        resultJSONObject1.put("success",true);
                        handler.complete(resultJSONObject1);

                    } else if (code == AliResponseCode.INVALID_DEVICE_BIND) {
                        ToastUtils.showShort(mContext.getResources().getString(R.string.page_device_device_unbind_or_cancel_shared));
                    }else if (code == 513) {
                        Log.d("onRawResponse", "走这里1" );
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    @JavascriptInterface
    public void getEvent(Object arg, CompletionHandler handler) {
        if(mActivity == null) {
            return;
        }
        // Answers with the data array only for code 200. Other codes, or a result that is not a
        // String, leave JS unanswered.
        panelDevice.getEvents(new IPanelCallback() {
            @Override
            public void onComplete(boolean need, Object result) {
                Log.d("zhaoming", "走这里" );
                 try{
                     JSONObject properties = new JSONObject((String) result);
                     Log.d("zhaoming", "走这里1" + properties );
                     if(properties.getInt("code")==200){
                         Log.d("zhaoming", "getRemoteProperties-complete->" + properties);
                         handler.complete(properties.getJSONArray("data"));
                     }
                 }catch (Exception e) {
                     e.printStackTrace();
                 }
            }
        });
    }
}
