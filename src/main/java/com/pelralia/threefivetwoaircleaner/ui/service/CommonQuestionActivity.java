/*
 * Lists common questions fetched from the server and opens QuestionDetailActivity for the one the
 * user taps. onCreate sets up the RecyclerView with a CommonQuestionAdapter whose listener handles
 * taps, then calls obtainQuestions. obtainQuestions sends a signed request that carries only the
 * token. The response is converted with Question.fromGetProblems and handed to the adapter on the
 * main thread.
 */
package com.pelralia.threefivetwoaircleaner.ui.service;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.network.http.core.HttpError;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.server.ServerService;
import com.pelralia.threefivetwoaircleaner.network.http.server.model.GetProblemsResult;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.service.adapter.CommonQuestionAdapter;
import com.pelralia.threefivetwoaircleaner.ui.service.data.Question;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonQuestionActivity extends BaseActivity {

    /**
     * Gets its list only from a successful response in obtainQuestions; on an error,
     * setQuestionList is never called.
     */
    private CommonQuestionAdapter commonQuestionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_question);

        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        commonQuestionAdapter = new CommonQuestionAdapter();
        commonQuestionAdapter.setOnQuestionListener(new CommonQuestionAdapter.OnQuestionListener() {
            @Override
            public void onCheck(Question question) {
                QuestionDetailActivity.toDetail(CommonQuestionActivity.this, question);
            }
        });
        rvContent.setAdapter(commonQuestionAdapter);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        obtainQuestions();
    }

    /**
     * The sign is computed after the token is put, so it covers just that one parameter. The call
     * runs on the io scheduler with results on the main thread, and bindUntilEvent drops delivery
     * after destroy. Both onNext and onError dismiss the progress dialog shown at the start, and
     * onComplete has nothing to do.
     */
    private void obtainQuestions() {
        showProgressDialog();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", SpStore.get().getToken());
        paramsMap.put("sign", MySignature.UrlGetSign(paramsMap));
        ServiceGenerator.createService(this, ServerService.class)
                .getProblems(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetProblemsResult>() {
                    @Override
                    public void onNext(GetProblemsResult result) {
                        dismissProgressDialog();
                        List<Question> questionList = Question.fromGetProblems(result);
                        commonQuestionAdapter.setQuestionList(questionList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        HttpError.handleNetworkError(CommonQuestionActivity.this, e);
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
}
