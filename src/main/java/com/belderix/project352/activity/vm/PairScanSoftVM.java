/*
 * Opens a product's web document page. The first call for a product id fetches that product's
 * links, stores the returned URL in the ViewModel, then starts WebViewDocToolBarAty with it. Later
 * calls reuse the stored URL and make no request.
 */
package com.belderix.project352.activity.vm;

import android.content.Intent;

import androidx.lifecycle.ViewModel;

import com.belderix.project352.base.BaseActivity;
import com.belderix.project352.model.device.DeviceLinksModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.log.LogPet;
import com.belderix.project352.webview.WebViewDocToolBarAty;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class PairScanSoftVM extends ViewModel{

    /**
     * Set from the first response that yields a non-null URL. While it is non-null,
     * getProduceDetail skips the request whatever productId it receives.
     */
    private String mUrl;

    public void getProduceDetail(BaseActivity aty, String productId){
        LogPet.Companion.e("productId:"+ productId);
        if(productId == null){
            return;
        }
        if(mUrl != null){
            navigateToWebDoc(aty);
            return;
        }
        // bindUntilEvent disposes the subscription when the activity is destroyed, so onNext does
        // not run against a destroyed activity.
        Network.createMxAPIService().getProductLinks(productId)
                .compose(aty.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(aty.applySchedulers())
                .compose(aty.handleResult())
                .subscribe(new CommonObserver<DeviceLinksModel>() {
                    @Override
                    public void onNext(DeviceLinksModel deviceLinksModel) {
                        mUrl = deviceLinksModel.getUrl("找不到设备");
                        // If no URL comes back, nothing opens and mUrl stays null, so the next
                        // call requests again.
                        if(mUrl != null){
                            navigateToWebDoc(aty);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void navigateToWebDoc(BaseActivity aty){
        Intent web = new Intent(aty,WebViewDocToolBarAty.class);
        web.putExtra("url",mUrl);
        aty.startActivity(web);
    }
}
