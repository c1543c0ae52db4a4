/*
 * Wraps the app's IoT cloud SDK calls behind one lazily created shared instance. Login, credential
 * refresh, account binding, device queries, binding, property setting, OTA and timed scenes are
 * each turned from a callback-style call into an RxJava Observable. Every Observable is cold:
 * nothing is sent until subscription, and each subscription issues its own request, whose callback
 * later emits at most one value and completes, or emits an error. Most cloud calls differ only in
 * path, API version and parameters, and they share buildIoTRequest, which maps the response code
 * to a data string or an MxException. Device provisioning works through callbacks instead:
 * startBroadcastPairDevice stores the target device on the shared AddDeviceBiz, then
 * startAddDevice forwards the SDK's provisioning events to a PairDeviceCallBack.
 */
package com.belderix.project352.network.api.ali;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.alink.business.devicecenter.api.add.AddDeviceBiz;
import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.add.IAddDeviceListener;
import com.aliyun.alink.business.devicecenter.api.add.LinkType;
import com.aliyun.alink.business.devicecenter.api.add.ProvisionStatus;
import com.aliyun.alink.business.devicecenter.api.discovery.IOnDeviceTokenGetListener;
import com.aliyun.alink.business.devicecenter.api.discovery.LocalDeviceMgr;
import com.aliyun.alink.business.devicecenter.base.DCErrorCode;
import com.aliyun.alink.linksdk.channel.core.base.AError;
import com.aliyun.alink.linksdk.channel.mobile.api.IMobileRequestListener;
import com.aliyun.alink.linksdk.channel.mobile.api.MobileChannel;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialListener;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageError;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl;
import com.aliyun.iot.aep.sdk.credential.data.IoTCredentialData;
import com.aliyun.iot.aep.sdk.login.ILoginCallback;
import com.aliyun.iot.aep.sdk.login.ILogoutCallback;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.belderix.project352.MyApplication;
import com.belderix.project352.constants.AliResponseCode;
import com.belderix.project352.model.PairTypeEnum;
import com.belderix.project352.model.common.ResultModel;
import com.belderix.project352.network.MxException;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.LogUtil;
import com.belderix.project352.utils.log.LogPet;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AliAPI {

    private static final String TAG = "AliAPI";
    /**
     * Shared instance, null until getInstance first runs and never reset anywhere in this class.
     */
    private static AliAPI aliAPI;

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized on the class, so two threads making the first call cannot both see null and
     * build two instances; every later call returns the same object.
     */
    public static synchronized AliAPI getInstance() {
        if ((aliAPI == null)) {
            aliAPI = new AliAPI();
        }
        return aliAPI;
    }

    /**
     * 建立IoTRequest
     * @param emitter 被观察者
     * @param request 请求对象
     */
    private void buildIoTRequest(ObservableEmitter<String> emitter, IoTRequest request) {
        ///1.发送request
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
                @Override
                public void onFailure(IoTRequest request, Exception e) {
                    // The SDK callback can arrive after the subscriber has disposed. In RxJava 2,
                    // onError on a disposed emitter is routed to the global RxJavaPlugins error
                    // handler instead of being dropped, so the call is skipped here.
                    if (emitter == null || emitter.isDisposed()) {
                        return;
                    }
                    emitter.onError(e);
                }
                @Override
                public void onResponse(IoTRequest request, IoTResponse response) {
                    // Same disposal guard for responses. A late onNext would be ignored silently,
                    // but the error branches below would not be.
                    if (emitter == null || emitter.isDisposed()) {
                        return;
                    }
                    // 返回code=200的情况，解析response中的data
                    if (response.getCode() == 200) {
                        String data = response.getData().toString();
                        // The payload is emitted in its string form as one item, followed by
                        // completion, so a subscriber sees exactly one value per request.
                        emitter.onNext(data);
                        emitter.onComplete();
                    } else if (response.getCode() == AliResponseCode.ERR_AUTH) {
                        // An ERR_AUTH code gets a fixed message in place of the server's, but the
                        // numeric code is kept in the MxException so subscribers can still tell it
                        // apart from other failures.
                        emitter.onError(new MxException(response.getCode(),"登录信息失效，请重新登录~~~"));
                    } else {
                        // Every other code that is not 200 is passed through together with the
                        // response's localized message.
                        emitter.onError(new MxException(response.getCode(),response.getLocalizedMsg()));
                    }
                }
            }
        );
    }

    /**
     * 建立IoTRequest（用于返回数据拼接依赖于别的接口，防止错位，只适用于getDevicePropertiesNew方法）
     * @param emitter 被观察者
     * @param iotId   拼接到返回数据中的设备iotId
     * @param request 请求对象
     */
    private void buildIoTRequest(ObservableEmitter<String> emitter,String iotId, IoTRequest request) {
        ///1.发送request
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
                    @Override
                    public void onFailure(IoTRequest request, Exception e) {
                        // Same disposal guard as the two-argument overload; transport failures
                        // pass the SDK's exception through unchanged.
                        if (emitter == null || emitter.isDisposed()) {
                            return;
                        }
                        emitter.onError(e);
                    }
                    @Override
                    public void onResponse(IoTRequest request, IoTResponse response) {
                        if (emitter == null || emitter.isDisposed()) {
                            return;
                        }
                        // 返回code=200的情况，解析response中的data
                        if (response.getCode() == 200) {
                            // The payload is reparsed so that the requested iotId can sit beside
                            // its top-level fields. The iotId comes from the caller, not from the
                            // response.
                            String data =  response.getData().toString();
                            // data里加一个iotId
                            try {
                                JSONObject dataObj = new JSONObject(data);
                                //iotId 和data在一层
                                dataObj.put("iotId", iotId);
                                // data is reassigned only after the put succeeds, so a half-built
                                // object is never emitted.
                                data = dataObj.toString();
                            } catch (JSONException e) {
                                // If the payload is not a JSON object, such as an array or plain
                                // text, the constructor throws and the original string is emitted
                                // without the iotId.
                                e.printStackTrace();
                            }
                            // Emitted once whether or not the iotId could be added, so subscribers
                            // must tolerate its absence.
                            emitter.onNext(data);
                            emitter.onComplete();
                        } else if (response.getCode() == AliResponseCode.ERR_AUTH) {
                            // The auth failure keeps the code, as in the other overload.
                            emitter.onError(new MxException(response.getCode(),"登录信息失效，请重新登录"));
                        } else {
                            emitter.onError(new MxException(response.getCode(),response.getLocalizedMsg()));
                        }
                    }
                }
        );
    }

    /**
     * 用户自动登录（通过AuthCode登录）
     */
    public Observable<String> aliLogin(String AuthCode){
        // The login starts only on subscription, and each subscription runs a separate
        // authCodeLogin with the same AuthCode.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                LoginBusiness.authCodeLogin(AuthCode, new ILoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        if (emitter == null || emitter.isDisposed()) {
                            return;
                        }
                        // Success carries no payload. An empty string is emitted because RxJava 2
                        // does not allow null items.
                        emitter.onNext("");
                        emitter.onComplete();
                    }
                    @Override
                    public void onLoginFailed(int errCode, String msg) {
                        if (emitter == null || emitter.isDisposed()) {
                            return;
                        }
                        // The SDK's errCode is discarded; only msg reaches the subscriber, wrapped
                        // in a plain Exception rather than an MxException.
                        emitter.onError(new Exception(msg));
                    }
                });
            }
        });
    }

    /**
     * 刷新IoT云端AccessToken
     */
    public Observable<IoTCredentialData> refreshIoTCredential() {
        return Observable.create(new ObservableOnSubscribe<IoTCredentialData>() {
            @Override
            public void subscribe(ObservableEmitter<IoTCredentialData> emitter) throws Exception {
                // The credential manager is obtained with the application instance, so the refresh
                // does not depend on any screen's lifetime.
                IoTCredentialManageImpl.getInstance(MyApplication.getInstance())
                        .asyncRefreshIoTCredential(new IoTCredentialListener() {
                            @Override
                            public void onRefreshIoTCredentialSuccess(IoTCredentialData ioTCredentialData) {
                                if (emitter == null || emitter.isDisposed()) {
                                    return;
                                }
                                // Emits the refreshed credential object itself, not a string like
                                // most methods here.
                                emitter.onNext(ioTCredentialData);
                                emitter.onComplete();
                            }

                            @Override
                            public void onRefreshIoTCredentialFailed(IoTCredentialManageError ioTCredentialManageError) {
                                // The failure is logged before the disposal check, so it is
                                // recorded even when no subscriber is left.
                                LogUtil.e("refreshIoTCredential onFailure->" + ioTCredentialManageError);
                                if (emitter == null || emitter.isDisposed()) {
                                    return;
                                }
                                // A null error still fails the stream; it falls back to
                                // ERR_NETWORK as the code.
                                if (ioTCredentialManageError != null) {
                                    emitter.onError(new MxException(ioTCredentialManageError.errorCode, "ioTCredentialManageError~~"));
                                } else {
                                    emitter.onError(new MxException(AliResponseCode.ERR_NETWORK, "ioTCredentialManageError"));
                                }
                            }
                        });
            }
        });
    }

    /**
     * AliSDK 绑定设备云端AccessToken和用户信息
     * @param iotToken
     * @return
     */
    public Observable<String> bindAccount(String iotToken) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Binds the given iotToken on the shared mobile channel. The empty-string result
                // below only signals that binding finished.
                MobileChannel.getInstance().bindAccount(iotToken, new IMobileRequestListener() {
                    @Override
                    public void onSuccess(String s) {
                        // Logged before the disposal check, as is the failure below.
                        LogUtil.i("bindAccount onSuccess");
                        if (emitter == null || emitter.isDisposed()) {
                            return;
                        }
                        emitter.onNext("");
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(AError aError) {
                        LogUtil.e("bindAccount onFailure--code->" + aError.getCode() + ",msg->" + aError.getMsg());
                        if (emitter == null || emitter.isDisposed()) {
                            return;
                        }
                        // The channel's own code and message are kept in the MxException.
                        emitter.onError(new MxException(aError.getCode(),aError.getMsg()));
                    }
                });
            }
        });
    }




    /*============================================设备配网部分=============================================*/



    /**
     * 启动配网流程
     *
     * @param productKey
     * @param ssid
     * @param password
     * @param timeout    配网超时时间
     * @param callBack   配网回调
     */
    public void startBroadcastPairDevice(String productKey, String pid, String ssid, String password, int pairType, String apModeName, int timeout, PairDeviceCallBack callBack) {
        // A fresh DeviceInfo is made for each call; only the fields relevant to the chosen
        // pairType are filled in.
        DeviceInfo deviceInfo = new DeviceInfo();
        //productKey
        deviceInfo.productKey = productKey;
        LogPet.Companion.e("pairType======"+pairType + ";pid:"+pid+";productKey:"+productKey);
        // Soft-AP pairing sets the protocol version, the soft-AP link type and the AP name as the
        // device id; pid is not used on this path.
        if (pairType == PairTypeEnum.PAIR_TYPE_SOFT_AP.getType()) {
            deviceInfo.protocolVersion = "2.0";
            //AP广播模式设置
            deviceInfo.linkType = LinkType.ALI_SOFT_AP.getName();
            //设备Ap模式的名字
            deviceInfo.id = apModeName;
        } else if (pairType == PairTypeEnum.PAIR_TYPE_BLE.getType()) {
            // BLE pairing forces the BLE link type by name and identifies the product by pid, and
            // apModeName is ignored. Any other pairType leaves linkType unset here and fills only
            // productKey.
            deviceInfo.linkType = "ForceAliLinkTypeBLE";
            deviceInfo.productId = pid;
        }
        LogPet.Companion.e("pair type:"+deviceInfo.linkType);
        //保存需要配网的设备信息
        AddDeviceBiz.getInstance().setDevice(deviceInfo);
        // startAddDevice passes no device to the SDK, so the DeviceInfo stored by setDevice just
        // above is the one the flow works on; keep setDevice first.
        startAddDevice(ssid, password, timeout, callBack);

    }

    /**
     * 启动配网流程
     *
     * @param ssid
     * @param password
     * @param timeout
     * @param callBack
     */
    private void startAddDevice(String ssid, String password, int timeout, PairDeviceCallBack callBack) {
        // Registers a new listener with the shared AddDeviceBiz on each call. ssid, password,
        // timeout and callBack are captured by it and used only when the SDK reaches the matching
        // steps.
        AddDeviceBiz.getInstance().startAddDevice(MyApplication.getInstance(), new IAddDeviceListener() {
            /**
             * AKM参数检测回调 AppKey/ProductKey
             * @param b           检测结果
             * @param dcErrorCode 错误信息
             */
            @Override
            public void onPreCheck(boolean b, DCErrorCode dcErrorCode) {
                // The precheck result is only logged; a failed check does not reach callBack from
                // here.
                LogUtil.e(TAG,"AKM参数检测回调->" + b);
            }

            /**
             * 配网准备，调用AddDeviceBiz.toggleProvision开始配网
             *
             * @param prepareType 准备类型
             */
            @Override
            public void onProvisionPrepare(int prepareType) {
                // The network credentials and timeout are handed to the SDK only at this prepare
                // step, not when the flow is started, so provisioning proceeds from here.
                LogUtil.i("onProvisionPrepare-->prepareType=" + prepareType);
                // 执行开始配网逻辑
                AddDeviceBiz.getInstance().toggleProvision(ssid, password, timeout);
            }

            /**
             * 配网中
             */
            @Override
            public void onProvisioning() {
                LogUtil.i(TAG,"配网中-------------------------");
                // callBack.onStart fires when the SDK reports provisioning under way, not when
                // startBroadcastPairDevice is called.
                callBack.onStart();
            }

            /**
             * 配网状态回调
             *
             * @param provisionStatus 配网状态
             */
            @Override
            public void onProvisionStatus(ProvisionStatus provisionStatus) {
                // Each intermediate status is forwarded to callBack unchanged before it is logged.
                callBack.onPairingStatus(provisionStatus);
                LogUtil.i(TAG,provisionStatus.toString());
            }

            /**
             * 配网结果
             *
             * @param isSuccess  配网结果
             * @param deviceInfo 设备信息
             * @param errorModel error: 配网失败错误码
             */
            @Override
            public void onProvisionedResult(boolean isSuccess, DeviceInfo deviceInfo, DCErrorCode errorModel) {
                LogUtil.i(TAG,"配网结果-->" + isSuccess);
                // On success the SDK's DeviceInfo, rather than the one built in
                // startBroadcastPairDevice, is handed to callBack.
                if (isSuccess) {
                    //如果配网返回成功
                    callBack.onSuccess(deviceInfo);
                } else {
                    // On failure the error model is only logged; callBack.onFail receives no code,
                    // so the reason appears only in the logs.
                    String errorLog = errorModel.toString();
                    LogUtil.e(TAG,errorLog);
                    LogPet.Companion.print("pair error:"+errorLog);
                    callBack.onFail();
                }
            }
        });
    }
    public void stopBroadcastPairDevice(){
        // Stops whatever add-device flow the shared AddDeviceBiz is running. No callBack method is
        // invoked from here.
        AddDeviceBiz.getInstance().stopAddDevice();
    }




    /*===========================================设备云端绑定部分============================================*/
    /**
     * 查询可配网产品列表
     */
    public Observable<String> findPairProductList() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Unlike most requests here, no auth type is set and no parameters are added; the
                // API version is 1.1.3.
                IoTRequest request = new IoTRequestBuilder().setPath("/thing/productInfo/getByAppKey").setApiVersion("1.1.3").build();
                buildIoTRequest(emitter, request);
            }
        });
    }

    public Observable<String> getDeviceToken(String productKey,String deviceName){
        return  Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                // Queries the local device manager for the token of the device named by productKey
                // and deviceName, with 120000 passed as the SDK's timeout argument.
                LocalDeviceMgr.getInstance().getDeviceToken(MyApplication.getInstance(), productKey, deviceName,
                        120000, new IOnDeviceTokenGetListener() {
                            @Override
                            public void onSuccess(String s) {
                                LogUtil.i("getDeviceToken success->" + s);
                                if (emitter == null || emitter.isDisposed()) {
                                    return;
                                }
                                // Emits the token string itself.
                                emitter.onNext(s);
                                emitter.onComplete();
                            }

                            @Override
                            public void onFail(String s) {
                                // Both log calls run before the disposal check, so every failure
                                // is recorded.
                                LogPet.Companion.print("pair , getDeviceToken onFail="+s);
                                LogUtil.e(TAG,"getDeviceToken fail->" + s);
                                if (emitter == null || emitter.isDisposed()) {
                                    return;
                                }
                                // The failure text becomes the message of a plain Exception, not
                                // an MxException.
                                emitter.onError(new Exception(s));
                            }
                        });
            }
        });

    }

    /**
     * 查询用户绑定设备列表
     * @return
     */
    public Observable<String> findBindDeviceList() {
        // Fixed to pageNo 1 and pageSize 50. Bindings beyond that page need the two-argument
        // overload.
        return findBindDeviceList(1, 50);
    }

    /**
     * 查询用户绑定设备列表
     * @param pageNo   页码
     * @param pageSize 每页记录数
     * @return
     */
    public Observable<String> findBindDeviceList(final int pageNo, final int pageSize) {
        // pageNo and pageSize are captured when the Observable is built, so every subscription
        // asks for the same page.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                ///1.建立request
                IoTRequest request = new IoTRequestBuilder().setPath("/uc/listBindingByAccount").setAuthType("iotAuth").setApiVersion("1.0.2").addParam("pageNo", pageNo).addParam("pageSize", pageSize).build();
                ///2.发送request并处理响应
                buildIoTRequest(emitter, request);
            }
        });
    }

    /**
     * 查询设备基础信息
     * @param iotId
     * @return
     */
    public Observable<String> getDeviceInfo(String iotId) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Queries one device's basic info, keyed only by iotId.
                IoTRequest request = new IoTRequestBuilder().setPath("/thing/info/get").setAuthType("iotAuth").setApiVersion("1.0.2").addParam("iotId", iotId).build();
                buildIoTRequest(emitter, request);
            }
        });
    }

    /**
     * 查询设备属性
     * @param iotId
     * @return
     */
    public Observable<String> getDeviceProperties(String iotId) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Emits the raw properties payload. getDevicePropertiesNew sends this identical
                // request but adds the iotId to the result, which matters when several responses
                // must be matched to their devices.
                IoTRequest request = new IoTRequestBuilder().setPath("/thing/properties/get").setAuthType("iotAuth").setApiVersion("1.0.2").addParam("iotId", iotId).build();
                buildIoTRequest(emitter, request);
            }
        });
    }

    /**
     * 查询设备属性(防止返回数据与iotId错位，返回数据中拼接iotId)
     * @param iotId
     * @return
     */
    public Observable<String> getDevicePropertiesNew(String iotId) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                IoTRequest request = new IoTRequestBuilder().setPath("/thing/properties/get").setAuthType("iotAuth").setApiVersion("1.0.2").addParam("iotId", iotId).build();
                // The three-argument buildIoTRequest overload is what adds iotId to the emitted
                // JSON.
                buildIoTRequest(emitter,iotId, request);
            }
        });
    }
    /**
     * 获取设备分享二维码
     * @param iotId
     * @return
     */
    public Observable<String> getShareCode(String iotId) {
        // The single iotId is wrapped in a list because the endpoint takes iotIdList. The list is
        // built once per getShareCode call and reused by every subscription to the returned
        // Observable.
        List<String> iots = new ArrayList<>();
        iots.add(iotId);
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                IoTRequest request = new IoTRequestBuilder().setPath("/uc/generateShareQrCode").setAuthType("iotAuth").setApiVersion("1.0.2").addParam("iotIdList",iots).build();
                buildIoTRequest(emitter, request);
            }
        });
    }

    /**
     * 获取设备扩展信息
     * @param iotId             设备唯一标识IOT ID
     * @param dataKey           需要查询的dataKey
     * @return
     */
    public Observable<String> getDeviceExtendInfo(String iotId, String dataKey) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // iotId and dataKey are sent as separate parameters, so one request reads one key
                // for one device.
                IoTRequest request = new IoTRequestBuilder().setPath("/thing/extended/property/get").setAuthType("iotAuth").setApiVersion("1.0.2")
                        .addParam("iotId", iotId)
                        .addParam("dataKey", dataKey)
                        .build();
                buildIoTRequest(emitter,request);
            }
        });
    }

    /**
     * 设备重命名
     * @param iotId              物联网平台iotId
     * @param nickName           设备昵称
     * @return
     */
    public Observable<String> updateDeviceNickName(String iotId,String nickName) {
        // The request is sent here directly instead of through buildIoTRequest, so that a
        // successful cloud rename can also be sent to the app's own server before the cloud result
        // is emitted.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                ///1.建立request
                IoTRequest request = new IoTRequestBuilder().setPath("/uc/setDeviceNickName").setApiVersion("1.0.2").setAuthType("iotAuth").
                        addParam("iotId", iotId).addParam("nickName",nickName).build();
                ///2.发送request并处理响应
                new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
                    @Override
                    public void onFailure(IoTRequest request, Exception e) {
                        if (emitter == null || emitter.isDisposed()) {
                            return;
                        }
                        emitter.onError(e);
                    }
                    @Override
                    public void onResponse(IoTRequest request, IoTResponse response) {
                        if (emitter == null || emitter.isDisposed()) {
                            return;
                        }
                        // 返回code=200的情况，解析response中的data
                        if (response.getCode() == 200) {
                            try{
                                //云端重命名成功，同步一份到自己服务器
                                Map map = new HashMap();
                                map.put("iot_id",iotId);
                                map.put("nickname",nickName);
                                // Subscribed on the io scheduler and not awaited: the cloud data
                                // is emitted right after this subscription is set up, and the
                                // mirror's result or error has no effect on this Observable.
                                Network.createMxAPIService().setDeviceInfo(map)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(Schedulers.io())
                                        .subscribe(new Consumer<ResultModel>() {
                                            @Override
                                            public void accept(ResultModel resultModel) throws Exception {

                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {

                                            }
                                });
                            }catch (Exception e){
                            }
                            // Reached even if setting up the mirror call threw, because the
                            // surrounding try block swallows that exception.
                            String data = response.getData().toString();
                            emitter.onNext(data);
                            emitter.onComplete();
                        } else if (response.getCode() == AliResponseCode.ERR_AUTH) {
                            // The auth and other failure branches match buildIoTRequest, and in
                            // those cases no mirror request is made.
                            emitter.onError(new MxException(response.getCode(),"登录信息失效，请重新登录~~~"));
                        } else {
                            emitter.onError( new MxException(response.getCode(),response.getLocalizedMsg()));
                        }
                    }
                });
            }
        });
    }

    /**
     * 设备排序
     * @param sortDeviceList          包含iotId和sortNum，按sortNum的顺序进行排序
     * @return
     */
    public Observable<String> sortDevice(List<com.alibaba.fastjson.JSONObject> sortDeviceList){
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                // The fastjson objects are passed to addParam unchanged under sortDeviceDTOList,
                // so their fields go out exactly as the caller built them.
                IoTRequest request = new IoTRequestBuilder().setPath("/uc/sortDevices").setAuthType("iotAuth").setApiVersion("1.0.2")
                        .addParam("sortDeviceDTOList", sortDeviceList)
                        .build();
                buildIoTRequest(emitter,request);
            }
        });

    }

    /**
     * 关联设备到用户名下
     * @param productKey        产品key
     * @param deviceName        设备名
     * @param token             token
     * @return
     */
    public Observable<String> bindDevice(String productKey,String deviceName,String token){
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                // Takes the same productKey and deviceName pair that getDeviceToken queries by,
                // plus a token, and uses API version 1.0.8 rather than the 1.0.2 used by most
                // endpoints here.
                IoTRequest request = new IoTRequestBuilder().setPath("/awss/token/user/bind").setApiVersion("1.0.8")
                        .addParam("productKey", productKey)
                        .addParam("deviceName", deviceName)
                        .addParam("token",token)
                        .setAuthType("iotAuth")
                        .build();
                buildIoTRequest(emitter,request);
            }
        });
    }

    /**
     * 设备扫码绑定
     * @param qrKey
     * @return
     */
    public Observable<String> scanBindDevice(String qrKey){
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                // Binds using the qrKey alone; no iotId or productKey is sent.
                IoTRequest request = new IoTRequestBuilder().setPath("/uc/scanBindByShareQrCode").setAuthType("iotAuth").setApiVersion("1.0.2").addParam("qrKey", qrKey).build();
                buildIoTRequest(emitter,request);
            }
        });
    }

    /**
     * 用户端解绑设备
     * @param iotId
     */
    public Observable<String> unbindDevice(String iotId) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                // Removes the binding between the logged-in account and a single device.
                IoTRequest request = new IoTRequestBuilder().setPath("/uc/unbindAccountAndDev").setAuthType("iotAuth").setApiVersion("1.0.2").addParam("iotId", iotId).build();
                buildIoTRequest(emitter,request);
            }
        });
    }

    /**
     * 主账号删除子账号绑定关系
     * @param targetIdentityId  目标身份ID
     * @param iotIdList         设备iotId列表
     * @return
     */
    public Observable<String> unbindByManager(String targetIdentityId,List<String> iotIdList) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                // targetIdentityId and the whole iotIdList go out in one request, so one call can
                // drop several devices for one identity.
                IoTRequest request = new IoTRequestBuilder().setPath("/uc/unbindByManager").setAuthType("iotAuth").setApiVersion("1.0.2")
                        .addParam("targetIdentityId", targetIdentityId)
                        .addParam("iotIdList", iotIdList)
                        .build();
                buildIoTRequest(emitter,request);
            }
        });
    }

    /*============================================物料交互部分=============================================*/
    /**
     * 设置设备属性
     * @param iotId                 iot的唯一id
     * @param itemJson              要设置的属性和值
     * @return
     */
    public Observable<String> setDeviceProperties(String iotId, Map itemJson) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                // The map is sent whole under items, so all of its entries are set in a single
                // request.
                IoTRequest request = new IoTRequestBuilder().setPath("/thing/properties/set").setAuthType("iotAuth").setApiVersion("1.0.2")
                        .addParam("iotId",iotId)
                        .addParam( "items", itemJson)
                        .build();
                buildIoTRequest(emitter,request);
            }
        });
    }

    public Observable<String> invokeService(String iotId, String cmd, Map itemJson) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                // cmd is sent as the service identifier and itemJson as its args; the result
                // payload comes back through buildIoTRequest like any other call.
                IoTRequest request = new IoTRequestBuilder().setPath("/thing/service/invoke").setAuthType("iotAuth").setApiVersion("1.0.2")
                        .addParam("iotId",iotId)
                        .addParam("identifier",cmd)
                        .addParam("args",itemJson)
                        .build();
                buildIoTRequest(emitter,request);
            }
        });
    }

    /*============================================其他接口=============================================*/
    /**
     * 退出登陆
     * @return
     */
    public Observable<String> aliLogout() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                // Ends the SDK login session. As with aliLogin, success emits an empty string.
                LoginBusiness.logout(new ILogoutCallback() {
                    @Override
                    public void onLogoutSuccess() {
                        LogUtil.d(TAG,"logout onSuccess");
                        if (emitter == null || emitter.isDisposed()) {
                            return;
                        }
                        emitter.onNext("");
                        emitter.onComplete();
                    }

                    @Override
                    public void onLogoutFailed(int errCode, String msg) {
                        LogUtil.e(TAG,"aliLogin onFailure errorCode->" + errCode + "|errorMsg->" + msg);
                        if (emitter == null || emitter.isDisposed()) {
                            return;
                        }
                        // errCode is only logged; the subscriber receives msg in a plain
                        // Exception.
                        emitter.onError( new Exception(msg));
                    }
                });
            }
        });
    }


    /**
     * 查询设备绑定用户列表
     * @param iotId             设备iotid
     * @param pageNo             当前分页数
     * @param pageSize           每页记录数
     */
    public Observable<String> findUserList(String iotId, int pageNo, int pageSize) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                // Lists the accounts bound to one device, paged by the caller's pageNo and
                // pageSize.
                IoTRequest request = new IoTRequestBuilder().setPath("/uc/listBindingByDev").setApiVersion("1.0.2").setAuthType("iotAuth").addParam("iotId", iotId).addParam("pageNo", pageNo).addParam("pageSize", pageSize).build();
                buildIoTRequest(emitter,request);
            }
        });
    }


    /**获取设备事件信息
     * @param iotId         设备IOT ID
     */
    public Observable<String> getEvents(String iotId) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                // Queries the events of one device, keyed only by iotId.
                IoTRequest request = new IoTRequestBuilder().setPath("/thing/events/get").setAuthType("iotAuth").setApiVersion("1.0.2").addParam("iotId", iotId).build();
                buildIoTRequest(emitter,request);
            }
        });

    }

    /**
     * 查询设备的最新OTA信息
     * @param iotId
     * @return
     */
    public Observable<String> getOTAInfoByIotId(String iotId) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                // Queries one device's latest OTA info through the user-scoped endpoint.
                IoTRequest request = new IoTRequestBuilder().setPath("/thing/ota/info/queryByUser").setAuthType("iotAuth").setApiVersion("1.0.2").
                        addParam("iotId", iotId).build();
                buildIoTRequest(emitter,request);
            }
        });
    }

    /**
     * 获取设备ota信息列表
     * @return
     */
    public Observable<String> getOtaDevices() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                // Takes no parameters and uses API version 1.0.0, so it covers every device the
                // session can see.
                IoTRequest request = new IoTRequestBuilder().setPath("/living/ota/devices/list").setAuthType("iotAuth").setApiVersion("1.0.0").build();
                buildIoTRequest(emitter,request);
            }
        });
    }

    /**
     * 调用该接口查询设备OTA的升级进度
     * @param iotId
     * @param version
     * @return
     */
    public Observable<String> getOTAProgress(String iotId, String version) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                // Sends the version under the parameter name version, through the 1.0.2 endpoint.
                IoTRequest request = new IoTRequestBuilder().setPath("/thing/ota/progress/getByUser").setAuthType("iotAuth").setApiVersion("1.0.2").
                        addParam("iotId",iotId).addParam("version",version).build();
                buildIoTRequest(emitter,request);
            }
        });
    }

    /**
     * 查询指定模块的OTA升级进度
     * @param iotId
     * @param version
     * @param moduleName
     * @return
     */
    public Observable<String> getOTAProgress(String iotId, String version, String moduleName) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                // Differs from the two-argument overload in path, API version and parameter name:
                // the version goes out as firmwareVersion here, together with moduleName.
                IoTRequest request = new IoTRequestBuilder().setPath("/living/ota/progress/get").setAuthType("iotAuth").setApiVersion("1.0.0").
                        addParam("iotId",iotId).addParam("firmwareVersion",version).addParam("moduleName",moduleName).build();
                buildIoTRequest(emitter,request);
            }
        });

    }

    /**
     * 批量升级设备固件
     */
    public Observable<String> updateOTA(List<String> iotIds) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                // All iotIds go in a single request rather than one request per device.
                IoTRequest request = new IoTRequestBuilder().setPath("/thing/ota/batchUpgradeByUser").setAuthType("iotAuth").setApiVersion("1.0.2").addParam("iotIds", iotIds).build();
                buildIoTRequest(emitter,request);
            }
        });

    }

    /**
     * 批量向设备发送升级通知
     * @param iotIds
     * @return
     */
    public Observable<String> updateMcuOTA(List<Map<String, String>> iotIds) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                // Each map in the list describes one device and is sent under the parameter
                // devices, whatever the Java parameter name suggests.
                IoTRequest request = new IoTRequestBuilder().setPath("/living/ota/confirm").setAuthType("iotAuth").setApiVersion("1.0.0").addParam("devices", iotIds).build();
                buildIoTRequest(emitter,request);
            }
        });

    }

    /**创建云端定时任务
     * @param iotId                 设备的iotid
     * @param enable                是否启动定时任务true表示可执行、false表示不可执行
     * @param name                  任务名称
     * @param description           任务描述
     * @param triggers              触发条件
     * @param actions               任务执行Action
     * @return
     */
    public Observable<String> createTimeSetting(String iotId, boolean enable, String name, String description, Map triggers, List actions) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                // Adds a fixed icon parameter that callers cannot change; triggers and actions are
                // passed through unchanged.
                IoTRequest request = new IoTRequestBuilder().setPath("/scene/timing/create").setAuthType("iotAuth").setApiVersion("1.0.2")
                        .addParam("iotId",iotId)
                        .addParam("enable",enable)
                        .addParam( "name", name)
                        .addParam( "icon", "https://g.aliplus.com/scene_icons/default.png")
                        .addParam("description",description)
                        .addParam( "triggers", triggers)
                        .addParam( "actions", actions)
                        .build();
                buildIoTRequest(emitter,request);
            }
        });

    }

    /**编辑云定时任务
     * @param iotId                 设备的iotid
     * @param sceneId               任务id
     * @param enable                true表示可执行、false表示不可执行
     * @param name                  任务名称
     * @param description           任务描述
     * @param triggers              触发条件
     * @param actions               任务执行Action
     * @return
     */
    public Observable<String> sceneTimingUpdate(String iotId, String sceneId, boolean enable, String name, String description, Map triggers, List actions) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                // Same parameters as createTimeSetting plus sceneId, which selects the task to
                // update; the same fixed icon is sent again.
                IoTRequest request = new IoTRequestBuilder().setPath("/scene/timing/update").setAuthType("iotAuth").setApiVersion("1.0.2")
                        .addParam("iotId",iotId)
                        .addParam("sceneId",sceneId)
                        .addParam("enable",enable)
                        .addParam( "name", name)
                        .addParam("description",description)
                        .addParam( "icon", "https://g.aliplus.com/scene_icons/default.png")
                        .addParam( "triggers", triggers)
                        .addParam( "actions", actions)
                        .build();
                buildIoTRequest(emitter,request);
            }
        });
    }

    /**获取云端定时任务信息
     * @param iotId                 设备iotId
     * @param sceneId               任务id
     * @return
     */
    public Observable<String> getSceneTimingInfo(String iotId, String sceneId) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                // Both iotId and sceneId are sent, so a task is looked up within its device.
                IoTRequest request = new IoTRequestBuilder().setPath("/scene/timing/info/get").setAuthType("iotAuth").setApiVersion("1.0.2")
                        .addParam("iotId", iotId)
                        .addParam("sceneId",sceneId)
                        .build();
                buildIoTRequest(emitter,request);
            }
        });
    }

    /**删除云端定时任务
     * @param iotId                 归属设备
     * @param sceneId               任务id
     * @return
     */
    public Observable<String> deleteSceneTiming(String iotId, String sceneId) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                // Deletes one task, identified by sceneId within its device.
                IoTRequest request = new IoTRequestBuilder().setPath("/scene/timing/delete").setAuthType("iotAuth").setApiVersion("1.0.2")
                        .addParam("iotId", iotId)
                        .addParam("sceneId",sceneId)
                        .build();
                buildIoTRequest(emitter,request);
            }
        });
    }

    /**分页查询当前登陆人归属设备的所有任务列表
     * @param iotId                 归属设备
     * @param pageNo                当前页码
     * @param pageSize              每页记录数
     * @return
     */
    public Observable<String> findSceneTimingList(String iotId, int pageNo, int pageSize) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                // Pages through one device's tasks using the caller's pageNo and pageSize.
                IoTRequest request = new IoTRequestBuilder().setPath("/scene/timing/list/get").setAuthType("iotAuth").setApiVersion("1.0.2")
                        .addParam("iotId", iotId)
                        .addParam("pageNo",pageNo)
                        .addParam("pageSize",pageSize)
                        .build();
                buildIoTRequest(emitter,request);
            }
        });

    }

    /**定时任务的开关
     * @param sceneId
     * @param enable
     * @return
     */
    public Observable<String> switchScene(String sceneId, boolean enable){
        // Written as a lambda, but it behaves like the anonymous subscribers above, sending only
        // sceneId and enable.
        return Observable.create(emitter -> {
            IoTRequest request = new IoTRequestBuilder().setPath("/living/scene/switch").setAuthType("iotAuth").setApiVersion("1.0.0")
                    .addParam("sceneId",sceneId)
                    .addParam("enable",enable)
                    .build();
            buildIoTRequest(emitter,request);
        });
    }


    /**
     * 根据productKey查询产品信息
     * @param productKey
     * @return
     */
    public Observable<String> getPidByPk(String productKey) {
        return Observable.create(emitter -> {
            // The parameter key is productkey in lower case, unlike the productKey key sent by
            // bindDevice.
            IoTRequest request = new IoTRequestBuilder().setPath("/thing/allProductInfo/getByProductKey").setAuthType("iotAuth").setApiVersion("1.1.4")
                    .addParam("productkey", productKey)
                    .build();
            buildIoTRequest(emitter, request);
        });
    }
    /**
     * 查询设备mcu模块的固件信息
     * @param iotId                 归属设备
     * @return
     */
    public  Observable<String> getMcuVersion(String iotId){
        return Observable.create(emitter -> {
            // Same endpoint as getVersionByModule with moduleName fixed to mcu, so
            // getVersionByModule(iotId, "mcu") sends an identical request.
            IoTRequest request = new IoTRequestBuilder().setPath("/living/ota/firmware/file/get").setAuthType("iotAuth").setApiVersion("1.0.0")
                    .addParam("moduleName","mcu")
                    .addParam("iotId",iotId)
                    .build();
            buildIoTRequest(emitter, request);
        });
    }
    /**
     * 查询设备指定模块的固件信息
     * @param iotId                 归属设备
     * @param moduleName            模块名
     * @return
     */
    public  Observable<String> getVersionByModule(String iotId, String moduleName){
        return Observable.create(emitter -> {
            // moduleName and iotId are both required by this request, and moduleName is sent as
            // given.
            IoTRequest request = new IoTRequestBuilder().setPath("/living/ota/firmware/file/get").setAuthType("iotAuth").setApiVersion("1.0.0")
                    .addParam("moduleName",moduleName)
                    .addParam("iotId",iotId)
                    .build();
            buildIoTRequest(emitter, request);
        });
    }


}
