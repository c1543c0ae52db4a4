/*
 * Shows the evaluation left for one service record, identified by serviceId. onCreate resolves the
 * id, wires the back icon and calls check. check sends a signed request through ServerService and
 * fills the date, content and rating views on the main thread. toCheck is the entry point that
 * puts the id into the launch intent.
 */
package com.pelralia.threefivetwoaircleaner.ui.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.network.http.core.HttpError;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.server.ServerService;
import com.pelralia.threefivetwoaircleaner.network.http.server.model.GetEvaluationResult;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CheckEvaluationActivity extends BaseActivity {

    private TextView tvDate;
    private RatingBar rbScore;
    private TextView tvContent;
    private String serviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_evaluation);

        // After recreation the id from the saved state replaces the intent extra;
        // onSaveInstanceState writes it back under the same key.
        serviceId = getIntent().getStringExtra("serviceId");
        if (savedInstanceState != null)
            serviceId = savedInstanceState.getString("serviceId");

        tvDate = findViewById(R.id.tv_date);
        rbScore = findViewById(R.id.rb_score);
        tvContent = findViewById(R.id.tv_content);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        check(serviceId);
    }

    /**
     * The sign entry is computed after token and serviceId are put, so it covers those two
     * parameters and not itself. The progress dialog is dismissed in both onNext and onError, and
     * bindUntilEvent stops delivery once the activity is destroyed.
     */
    private void check(String serviceId) {
        showProgressDialog();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", SpStore.get().getToken());
        paramsMap.put("serviceId", serviceId);
        paramsMap.put("sign", MySignature.UrlGetSign(paramsMap));
        ServiceGenerator.createService(this, ServerService.class)
                .getEvaluation(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetEvaluationResult>() {
                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        HttpError.handleNetworkError(CheckEvaluationActivity.this, e);
                    }

                    @Override
                    public void onNext(GetEvaluationResult result) {
                        dismissProgressDialog();
                        GetEvaluationResult.Data data = result.getData();
                        // A null data field leaves all three views at their layout defaults.
                        if (data != null) {
                            tvDate.setText(data.getEvaluateDate());
                            tvContent.setText(data.getContent());
                            // The score is halved for the rating bar, so a score of 7 shows as
                            // 3.5. Multiplying by 1.0f first makes this a float division, so odd
                            // scores keep the half.
                            rbScore.setRating(data.getScore() * 1.0f / 2.0f);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("serviceId", serviceId);
    }

    @Override
    public String getDescription() {
        return "访问查看评价页面";
    }

    /**
     * Adds FLAG_ACTIVITY_SINGLE_TOP and passes serviceId as the extra that onCreate reads. It uses
     * startActivity, so no result comes back.
     */
    public static void toCheck(Context context, String serviceId) {
        Intent intent = new Intent(context, CheckEvaluationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("serviceId", serviceId);
        context.startActivity(intent);
    }
}
