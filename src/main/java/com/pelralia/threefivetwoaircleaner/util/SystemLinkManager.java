/*
 * Caches server-provided links for the app's screens and hands them out through getters.
 * getInstance lazily creates one shared instance and, when given an activity, calls
 * loadSystemLinks. That method requests the link set through a signed call on a service from
 * ServiceGenerator. On each result it also fetches a dictionary list with OkHttp to pick out the
 * X50S guide URL by name. Getters called before loading finishes return empty strings, and the
 * X50S getter returns null.
 */
package com.pelralia.threefivetwoaircleaner.util;

import com.belderix.project352.constants.Hosts;
import android.text.TextUtils;

import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.tool.ToolService;
import com.pelralia.threefivetwoaircleaner.network.http.tool.model.GetSystemLinkResult;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.watermap352.ui.air.data.DeviceOperationData;
import com.pelralia.watermap352.ui.air.model.DeviceOperationListModel;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SystemLinkManager {

    private static final String TAG = "SystemLinkManager";
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static SystemLinkManager sInstance;
    /**
     * Null until a successful response arrives; onError resets it to null, so a later load can
     * retry.
     */
    private GetSystemLinkResult.SystemLink systemLink;
    OkHttpClient okHttpClient = new OkHttpClient();//创建OkHttpClient对象
    /**
     * Filled from the dictionary list, not from systemLink, and stays null until an entry with a
     * matching name is found.
     */
    private String mX50sOperationUrl;

    private SystemLinkManager(){
    }

    /**
     * Each call with a non-null activity runs loadSystemLinks, which only sends a request while
     * systemLink is null, so calls after a successful load do no network work. Passing null
     * returns the instance without loading.
     */
    public static SystemLinkManager getInstance(RxBaseActivity activity) {
        if (sInstance == null){
            sInstance = new SystemLinkManager();
        }
        if(null != activity) sInstance.loadSystemLinks(activity);
        return sInstance;
    }

    /**
     * Always returns null; the results arrive asynchronously in the fields. Because systemLink is
     * set only when a response comes back, calls that overlap before then each start their own
     * request.
     */
    public String loadSystemLinks(final RxBaseActivity context){
        if (systemLink == null){
            Map<String, Object> map = new HashMap<>();
            // The sign is computed over the map before "sign" itself is added to it.
            String sign = MySignature.UrlGetSign(map);
            map.put("sign",sign);
            ToolService api = ServiceGenerator.createService(context, ToolService.class);
            // The network call runs on the io scheduler and results are delivered on the main
            // thread. bindUntilEvent disposes the subscription when the activity is destroyed, so
            // these callbacks do not run after that.
            api.getSystemLink(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new DefaultObserver<GetSystemLinkResult>() {
                        @Override
                        public void onError(Throwable e) {
                            // Clearing the cache here keeps later getInstance calls retrying the
                            // load.
                            systemLink = null;
                        }

                        @Override
                        public void onNext(GetSystemLinkResult result) {
                            // An unsuccessful result leaves systemLink as it was, so the next load
                            // attempt asks again.
                            if(result.isSuccess() && null != result.getSystemLink()){
                                systemLink = result.getSystemLink();
                            }
                            // The dictionary request is sent on every onNext, even when the link
                            // result was unsuccessful.
                            Request request = new Request.Builder()
                                    .url(Hosts.url("http://203.0.113.10/setting/dict/list.html"))
                                    .get()
                                    .build();
                            // enqueue invokes this callback on an OkHttp background thread, not
                            // the main thread, so mX50sOperationUrl is written from that thread.
                            okHttpClient.newCall(request).enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                }

                                @Override
                                public void onResponse(Call call, Response response) {
                                    // try-with-resources closes the response on every path,
                                    // including when parsing throws and the exception is swallowed
                                    // below.
                                    try (Response closingResponse = response) {
                                        if (response.isSuccessful()) {
                                            String result = response.body().string();
                                            LogUtils.e(TAG, "onResponse: " + result );
                                            DeviceOperationListModel deviceOperationListModel = new Gson().fromJson(result, DeviceOperationListModel.class);
                                            if (deviceOperationListModel != null && deviceOperationListModel.data != null) {
                                                for (DeviceOperationData datum : deviceOperationListModel.data) {
                                                    // The first entry whose name exactly equals this
                                                    // label wins. If no entry matches, the stored URL is
                                                    // left unchanged.
                                                    if (TextUtils.equals("X50S说明书", datum.name)) {
                                                        SystemLinkManager.this.setX50sGuideUrl(datum.url);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                            });

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
        return null;
    }

    public String getUrlFilter(){
        if (null != systemLink){
            return systemLink.getFilterLink();
        }
        return "";
    }

    public String getUrlPolicy(){
        if (null !=systemLink){
            return systemLink.getUserAgreementLink();
        }
        return "";
    }

    public String getUrlDetectorGuide(){
        if (null != systemLink){
            return systemLink.getDetectorUsageLink();
        }
        return "";
    }

    public String getUrlCleanerGuide(){
        if (null != systemLink) {
            return systemLink.getAirUsageLink();
        }
        return "";
    }

    public String getUrlX50Guide(){
        if (null != systemLink) {
            return systemLink.getX50airUsageLink();
        }
        return "";
    }
    /**
     * Unlike the other getters, this can return null instead of an empty string.
     */
    public String getUrlX50sGuide(){
        return mX50sOperationUrl;
    }

    public void setX50sGuideUrl(String url) {
        this.mX50sOperationUrl = url;
    }

    public String getUrlDraughtGuide(){
        if (null != systemLink) {
            return systemLink.getDraughtUsageLink();
        }
        return "";
    }

    public String getUrlOnlineConsult(){
        if (null != systemLink) {
            return systemLink.getOnlineRequestLink();
        }
        return "";
    }

    public String getUrlConfigError(){
        if (null != systemLink){
            return systemLink.getErrorLink();
        }
        return "";
    }

    public String getUrlStore(){
        if (null != systemLink) {
            return systemLink.getMallLink();
        }
        return "";
    }

    /**
     * Falls back to the fixed site both before loading and when the server value is empty or null.
     * For example, with systemLink null, result stays "", TextUtils.isEmpty is true, and the
     * fallback is returned.
     */
    public String getUrlOfficialWebsite(){
        String result = "";
        if (null != systemLink) {
            result = systemLink.getOfficialWebsite();
        }
        if (TextUtils.isEmpty(result)){
            result = "https://www.vendor.example";
        }
        return result;
    }

    public String getUrlProblemLink() {
        if (null != systemLink){
            return systemLink.getProblemLink();
        }
        return "";
    }
}
