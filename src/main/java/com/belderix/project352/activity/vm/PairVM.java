/*
 * Holds the pairing guide for a product and exposes which of its solutions is currently shown. A
 * detail request by product id stores the guide and posts its preferred solution to
 * currentSolution. When only a product key is known, the product list is searched for that key,
 * and the detail request is made with the matching product's id. switchPairType then toggles
 * between the preferred and secondary solutions, and isBlePairType reads the solution last set.
 */
package com.belderix.project352.activity.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belderix.project352.base.BaseActivity;
import com.belderix.project352.model.GuideSolution;
import com.belderix.project352.model.PairGuideBean;
import com.belderix.project352.model.PairTypeEnum;
import com.belderix.project352.model.ProductBeanNew;
import com.belderix.project352.model.ProductData;
import com.belderix.project352.model.ProductDetailRes;
import com.belderix.project352.model.ProductRes;
import com.belderix.project352.model.common.ResultModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.log.LogPet;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PairVM extends ViewModel{

    /**
     * Null until a detail response with a guide arrives; switchPairType dereferences it, so it
     * must only be called after that.
     */
    public PairGuideBean guideBeanRes;
    /**
     * True while the preferred solution is shown; reset to true whenever a new guide is loaded.
     */
    private boolean currentTypeIsPre = true;
    public MutableLiveData<GuideSolution> currentSolution = new MutableLiveData<>();

    public void getProduceDetail(final BaseActivity aty,final String mId,final String productKey){
        LogPet.Companion.e("productId:"+ mId);
        // With neither an id nor a key, nothing is requested.
        if(mId == null){
            if(productKey != null){
                getProducts(aty,productKey);
            }
            return;
        }
        Network.createMxAPIService().productLinks(mId)
                .compose(aty.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(aty.applySchedulers())
                .compose(aty.handleResult())
                .subscribe(new CommonObserver<ProductDetailRes>() {
                    @Override
                    public void onNext(ProductDetailRes pd) {
                        PairGuideBean g = pd.getGuideBean();
                        if(g != null){
                            // Both solutions are stamped with the id used for the request; the
                            // secondary one is optional and is skipped when null.
                            g.getPreferred_solution().setId(mId);
                            if(g.getSecondary_solution() != null) g.getSecondary_solution().setId(mId);
                            guideBeanRes = g;
                            currentTypeIsPre = true;
                            // postValue delivers later on the main thread, so
                            // currentSolution.getValue() may still hold the previous solution
                            // right after this line.
                            currentSolution.postValue(guideBeanRes.getPreferred_solution());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 切换配网模式
     */
    public void switchPairType(){
        // Without a secondary solution the toggle does nothing, and currentSolution stays on the
        // preferred one.
        if(!guideBeanRes.hasSecondPair()){
            return;
        }
        currentTypeIsPre = !currentTypeIsPre;
        if(currentTypeIsPre){
            currentSolution.postValue(guideBeanRes.getPreferred_solution());
        }else{
            currentSolution.postValue(guideBeanRes.getSecondary_solution());
        }
    }

    public boolean isBlePairType(){
        // Reads the value currently held, so a solution just posted by switchPairType may not be
        // reflected yet.
        return currentSolution.getValue() !=null && currentSolution.getValue().getPair_type() == PairTypeEnum.PAIR_TYPE_BLE.getType();
    }


    public void getProducts(final BaseActivity aty,final String productKey){
        // Only the single response of this call is searched, so a product key absent from it leads
        // to no detail request.
        Network.createMxAPIService().productLife(1, 100, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ResultModel<ProductRes>>(){
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onNext(ResultModel<ProductRes> res) {
                        super.onNext(res);
                        if(res.getData() == null){
                            return;
                        }
                        // The labelled break leaves both loops at the first product whose key
                        // matches, so at most one detail request is issued. For example, if the
                        // key is found in the second group, the rest of that group and all later
                        // groups are skipped.
                        loop:
                        for(ProductData productData : res.getData().getData()){
                            for(ProductBeanNew productBean : productData.getProducts()){
                                if(productKey.equals(productBean.getProduct_key())){
                                    // The id is turned into a string by concatenation. The key is
                                    // passed as null, so this nested call cannot start another
                                    // list search.
                                    getProduceDetail(aty,productBean.getId()+"",null);
                                    break loop;
                                }
                            }
                        }
                    }

                });
    }

}
