/*
 * Fetches the score rules from the server once, when the screen is created, and shows them in a
 * list. A progress dialog covers the request. The signed token request runs on the IO scheduler,
 * and its result is delivered on the main thread, where it is converted with Rule.getRulesByResult
 * and given to the adapter. Network errors go to HttpError.handleNetworkError.
 */
package com.pelralia.threefivetwoaircleaner.ui.me;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.network.http.core.HttpError;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.server.ServerService;
import com.pelralia.threefivetwoaircleaner.network.http.server.model.GetScoreRuleResult;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.me.adapter.ScoreRulesAdapter;
import com.pelralia.threefivetwoaircleaner.ui.me.data.Rule;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ScoreRulesActivity extends BaseActivity implements View.OnClickListener {
    private ScoreRulesAdapter scoreRulesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_rules);
        SystemBarCompat.tint(this, findViewById(R.id.root));
        StatusBarUtil.setLightMode(this);
        RecyclerView rvRules = findViewById(R.id.rv_rules);
        rvRules.setLayoutManager(new LinearLayoutManager(this));
        scoreRulesAdapter = new ScoreRulesAdapter();
        rvRules.setAdapter(scoreRulesAdapter);
        findViewById(R.id.iv_back).setOnClickListener(this);

        getRules();
    }

    /**
     * Called once from onCreate after the adapter is attached, so onNext always has an adapter to
     * fill.
     */
    private void getRules() {
        showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("token", SpStore.get().getToken());
        // The signature is computed over the map while it holds only the token, so it never covers
        // its own sign entry.
        params.put("sign", MySignature.UrlGetSign(params));
        ServerService serverService = ServiceGenerator.createService(this, ServerService.class);

        serverService.getScoreRule(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<GetScoreRuleResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetScoreRuleResult>() {
                    @Override
                    public void onNext(GetScoreRuleResult value) {
                        dismissProgressDialog();
                        // The server's rule data is converted to Rule items before the adapter
                        // sees it.
                        scoreRulesAdapter.setRuleList(Rule.getRulesByResult(value.getRules()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        // The dialog is dismissed on errors too, so a failed request does not
                        // leave it on screen.
                        HttpError.handleNetworkError(ScoreRulesActivity.this, e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_back) {
            finish();
        }
    }
}
