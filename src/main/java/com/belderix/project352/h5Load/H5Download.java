/*
 * Decides whether a device's H5 panel package must be fetched, and if so streams the zip to disk,
 * unpacks it, finds its main page and records the result in the local cache. checkVersion compares
 * the panel info with the record kept by H5LocalCacheUtil; downloadH5 runs that check inside an
 * RxJava chain and reports through CallBackH5. The cache record is saved only after a successful
 * unzip with a non-empty main page. Every outcome, failures included, reaches the caller as an
 * H5Result code through onResponse.
 */
package com.belderix.project352.h5Load;

import android.text.TextUtils;

import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.belderix.project352.R;
import com.belderix.project352.h5Load.bean.DevicePanelInfo;
import com.belderix.project352.h5Load.bean.H5LocalCache;
import com.belderix.project352.h5Load.bean.H5Result;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.log.LogPet;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

public class H5Download {


    /**
     * Returns true when the zip must be downloaded: no cache record for the product key, a cached
     * version that differs from the panel's, or matching versions whose cached files are no longer
     * present.
     */
    public static boolean checkVersion(DevicePanelInfo devicePanel) {
        final String productModel = devicePanel.getProcuctKey();
        H5LocalCache h5ModuleLocalCache = H5LocalCacheUtil.getH5ModuleLocalCache(productModel);
        if (h5ModuleLocalCache == null) {
            return true;  //未下载过zip包
        }
        String currentVerison = devicePanel.getVersion();
        String modelVersion = h5ModuleLocalCache.getCurrentVerison();
        // This compares references, so the branch is taken when both are the same object,
        // including both null; otherwise the equals check below decides.
        if (currentVerison == modelVersion) {
            if (h5ModuleLocalCache.hasLocal()) {
                return false;   //下载过zip包, 最新,直接使用文件
            } else {
                return true;   //下载过zip包, 最新,但文件找不到了, 需要重新下载文件
            }
        }

        // Worked cases: panel "1.2" against cached "1.1" gives true; a null panel version with a
        // non-null cached one gives true; equal strings held in different objects give false only
        // if the local files still exist.
        return !(currentVerison != null && currentVerison.equals(modelVersion)) || !h5ModuleLocalCache.hasLocal();  //下载过zip包, 但不是最新, 需要重新下载文件
    }

    //h5本地文件下载
    public static void downloadH5(final DevicePanelInfo devicePanel, final CallBackH5 callBackH5) {
        Observable.just(devicePanel)
                .flatMap(new Function<DevicePanelInfo, ObservableSource<H5Result>>() {
                    @Override
                    public ObservableSource<H5Result> apply(DevicePanelInfo devicePanelInfo) throws Exception {
                        if (checkVersion(devicePanelInfo)) {
                            return Network.createMXServiceApiService().downLoadH5ZipFile(devicePanelInfo.getUrl())
                                    .map(new Function<ResponseBody, H5Result>() {
                                        @Override
                                        public H5Result apply(ResponseBody responseBody) {

                                            // Builds the cache record that supplies the zip save
                                            // path and the module directory used below.
                                            H5LocalCache h5ModuleCache = devicePanelInfo.createH5ModuleCache();
                                            // A false result here means the stream could not be
                                            // written and maps to code 2 below.
                                            boolean writeZip = FileIOUtils.writeFileFromIS(h5ModuleCache.getZipSavePath(), responseBody.byteStream());
                                            if (writeZip) {
                                                try {
                                                    LogPet.Companion.e(h5ModuleCache.getZipSavePath()+"\n"+h5ModuleCache.getModelDirectoryPath());
                                                    ZipUtils.unzipFile(h5ModuleCache.getZipSavePath(), h5ModuleCache.getModelDirectoryPath());   //解压文件
                                                } catch (IOException e) {
                                                    // An unzip failure yields code 3, and the cache
                                                    // record is left unsaved.
                                                    LogPet.Companion.e(e.toString());
                                                    H5Result panelResult = new H5Result();
                                                    panelResult.setCode(3);
                                                    panelResult.setMessage(AApplication.getInstance().getResources().getString(R.string.h5_panel_unzip_failed));
                                                    return panelResult;
                                                }
                                                // The main page is looked up in the unpacked files;
                                                // a null or empty result gives code 4 and no saved
                                                // record.
                                                String mainPage = H5LocalCacheUtil.getH5MainUrl(h5ModuleCache);
                                                if (!TextUtils.isEmpty(mainPage)) {
                                                    // Only this path marks the record as unzipped and
                                                    // persists it under the model name, which the next
                                                    // checkVersion reads.
                                                    h5ModuleCache.setUnzipSucccess(true);
                                                    h5ModuleCache.setMainPage(mainPage);
                                                    H5LocalCacheUtil.saveH5ModuleLocalCache(h5ModuleCache.getModelName(), h5ModuleCache);
                                                    H5Result panelResult = new H5Result();
                                                    panelResult.setCode(0);
                                                    return panelResult;
                                                } else {
                                                    H5Result panelResult = new H5Result();
                                                    panelResult.setCode(4);
                                                    panelResult.setMessage(AApplication.getInstance().getResources().getString(R.string.h5_panel_no_existed));
                                                    return panelResult;
                                                }
                                            } else {
                                                H5Result panelResult = new H5Result();
                                                panelResult.setCode(2);
                                                panelResult.setMessage(AApplication.getInstance().getResources().getString(R.string.save_zip_file_failed));
                                                return panelResult;
                                            }

                                        }
                                    });
                        }  else  {
                            // Nothing to fetch: reports code 0 without a network request, the same
                            // code as a fresh successful download.
                            H5Result panelResult = new H5Result();
                            panelResult.setCode(0);
                            return Observable.just(panelResult);    //已下载,不需操作
                        }
                    }
                })
                .subscribeOn(Schedulers.io())   //请求数据网络请求在异步线程记载数据
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        callBackH5.onBefore();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        callBackH5.onAfter();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    //请求后转到主线程
                .subscribe(new Consumer<H5Result>() {
                    @Override
                    public void accept(H5Result result) throws Exception {
                        // Both branches pass the result to onResponse, so the caller must read the
                        // code to tell success from failure.
                        if (result.isSuccess()) {
                            callBackH5.onResponse(result);
                        } else {
                            callBackH5.onResponse(result);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any exception thrown upstream, such as a failed request, becomes code 1
                        // carrying the throwable's message; CallBackH5.onError is not called here.
                        H5Result panelResult = new H5Result();
                        panelResult.setCode(1);
                        panelResult.setMessage(throwable.getMessage());
                        callBackH5.onResponse(panelResult);

                    }
                });

    }


}
