/*
 * Collects user feedback made of one category, chosen in a radio group, plus free text. The commit
 * button stays disabled until both are present. Tapping it sends the checked button's label as the
 * title and the text as the content through FeedbackTask's presenter. The presenter then drives
 * the loading dialog and closes the page through finishActivity, both reached via
 * FeedbackTask.View.
 */
package com.pelralia.threefivetwoaircleaner.ui.service;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.service.task.FeedbackTask;
import com.pelralia.threefivetwoaircleaner.util.CommonUtil;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.pelralia.threefivetwoaircleaner.widget.LimitTextLayout;
import com.pelralia.threefivetwoaircleaner.widget.SimpleTextWatcher;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener, FeedbackTask.View {

    private LimitTextLayout ltlContent;
    private RadioGroup rgFeedback;
    private Button btnCommit;

    private FeedbackTask.Presenter feedbackPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_feedback);
        SystemBarCompat.tint(this, findViewById(R.id.rl_main));
        StatusBarUtil.setLightMode(this);
        ltlContent = findViewById(R.id.ltl_content);
        rgFeedback = findViewById(R.id.rg_feedback);
        btnCommit = findViewById(R.id.btn_commit);
        // Both listeners evaluate the same condition because either input may be changed last.
        // Text made only of whitespace counts as empty.
        ltlContent.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //有内容，选中了单选按钮才可以提交
                btnCommit.setEnabled(charSequence.toString().trim().length() != 0 && rgFeedback.getCheckedRadioButtonId() != -1);
            }
        });
        rgFeedback.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                //有内容，选中了单选按钮才可以提交
                btnCommit.setEnabled(ltlContent.getText().toString().trim().length() != 0 && rgFeedback.getCheckedRadioButtonId() != -1);
            }
        });
        btnCommit.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);

        // The presenter is only used from onClick, so creating it after the listeners are attached
        // is enough.
        feedbackPresenter = FeedbackTask.create(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The soft keyboard is hidden before the page closes, on both the back path and
                // the commit path.
                CommonUtil.hideSoftInput(ltlContent);
                finish();
                break;
            case R.id.btn_commit:
                CommonUtil.hideSoftInput(ltlContent);
                /*
                * 提交反馈的标题(String)；
                * 提交反馈的内容(String)；
                */
                int radioButtonId = rgFeedback.getCheckedRadioButtonId();
                // The button is normally enabled only with a selection, but the id is checked
                // again so findViewById is never called with -1.
                if (radioButtonId != -1) {
                    RadioButton radioButton = findViewById(radioButtonId);
                    // The title is the trimmed label of the checked button. The content is sent
                    // untrimmed, exactly as typed.
                    String title = radioButton.getText().toString().trim();
                    String content = ltlContent.getText().toString();
                    feedbackPresenter.commit(this, title, content);
                }
                break;
        }

    }

    @Override
    public void showLoadingDialog() {
        showProgressDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        dismissProgressDialog();
    }

    @Override
    public void finishActivity() {
        // Records the feedback event for analytics and then closes the page. This runs only
        // through the presenter callback; the back button closes without recording.
        TalkingDataUtil.uploadFeedback();
        finish();
    }

    @Override
    public String getDescription() {
        return "访问意见反馈页面";
    }

}
