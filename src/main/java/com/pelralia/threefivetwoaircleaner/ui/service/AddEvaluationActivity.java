/*
 * Started through toAdd with a repair's service id and the list row it came from. The user picks
 * stars and types a comment, and commit signs them and posts them with the user's token. A
 * non-cancelable progress dialog covers the screen while the request runs. On success the result
 * intent carries the same position back, read by parseIntent, so the caller can update that row;
 * on failure the screen stays open for another try.
 */
package com.pelralia.threefivetwoaircleaner.ui.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;
import com.pelralia.threefivetwoaircleaner.network.http.core.HttpError;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.server.ServerService;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.util.CustomToastUtils;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Rates a finished repair: stars (half steps, sent doubled as a 1-10 score, the scale
 * CheckEvaluationActivity shows) and a comment. On success the caller gets RESULT_OK with the
 * record's list position.
 */
public class AddEvaluationActivity extends BaseActivity {

    /**
     * The caller's onActivityResult must check this request code to recognise the result.
     */
    private static final int REQUEST_ADD = 1;
    private static final String EXTRA_SERVICE_ID = "serviceId";
    private static final String EXTRA_POSITION = "position";

    private String serviceId;
    private int position;
    private RatingBar rbScore;
    private EditText etContent;

    public static void toAdd(Activity activity, String serviceId, int position) {
        Intent intent = new Intent(activity, AddEvaluationActivity.class);
        // SINGLE_TOP reuses an instance already at the top of the task instead of stacking
        // another.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_SERVICE_ID, serviceId);
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivityForResult(intent, REQUEST_ADD);
    }

    /** The list position of the rated record, -1 when absent. */
    public static int parseIntent(Intent data) {
        // Also -1 when the screen was started without a position.
        return data == null ? -1 : data.getIntExtra(EXTRA_POSITION, -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_evaluation);
        SystemBarCompat.tint(this, findViewById(R.id.ll_main));
        StatusBarUtil.setLightMode(this);
        serviceId = getIntent().getStringExtra(EXTRA_SERVICE_ID);
        position = getIntent().getIntExtra(EXTRA_POSITION, -1);
        // When saved state is present, its values replace the ones just read from the intent.
        if (savedInstanceState != null) {
            serviceId = savedInstanceState.getString(EXTRA_SERVICE_ID);
            position = savedInstanceState.getInt(EXTRA_POSITION, -1);
        }
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText(R.string.air_evaluation_title);
        rbScore = findViewById(R.id.rb_score);
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    private void commit() {
        // For example, 3.5 stars gives round(7.0) = 7. No stars gives 0, which is refused below,
        // so an unrated evaluation is never sent.
        int score = Math.round(rbScore.getRating() * 2);
        if (score <= 0) {
            CustomToastUtils.showDefaultToast(R.string.air_evaluation_no_score);
            return;
        }
        // The no-argument form is non-cancelable, so the user cannot leave while the request runs;
        // both onNext and onError dismiss it.
        showProgressDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SpStore.get().getToken());
        map.put("serviceId", serviceId);
        map.put("score", score);
        // line feeds become spaces before signing, as the feedback form does
        map.put("content", etContent.getText().toString().replaceAll("\n", " "));
        // The sign is computed over the map as filled so far and put in last, so any entry added
        // after this line would not be covered by it.
        map.put("sign", MySignature.getSign(map));
        // bindUntilEvent(DESTROY) disposes the request when the activity is destroyed, so onNext
        // and onError never run on a destroyed screen.
        ServiceGenerator.createService(this, ServerService.class)
                .evaluate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<HttpResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        // Dismissed before finish() so the dialog does not outlive the screen.
                        dismissProgressDialog();
                        CustomToastUtils.showDefaultToast(R.string.air_evaluation_done);
                        Intent data = new Intent();
                        data.putExtra(EXTRA_POSITION, position);
                        setResult(RESULT_OK, data);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        // The screen stays open with the user's stars and text, so the user can
                        // submit again.
                        HttpError.handleNetworkError(AddEvaluationActivity.this, e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_SERVICE_ID, serviceId);
        // Saved so a recreated screen still knows which record and list row it rates.
        outState.putInt(EXTRA_POSITION, position);
    }

    @Override
    public String getDescription() {
        // Page name for BaseActivity's visit statistics.
        return "访问添加评价页面";
    }
}
