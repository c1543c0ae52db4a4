/*
 * Shows one FAQ entry: the toolbar title from INTENT_KEY1, and the question and answer from the
 * faqTitle and faqContent extras that HelpActivity adds. The screen also has a feedback button
 * that picks the new or the old feedback screen, and a back icon that finishes the activity.
 */
package com.belderix.project352.activity.mine.setting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.utils.OnClickFastListener;

public class HelpDetailActivity extends BaseToolbarActivity {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDetail)
    TextView tvDetail;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_help_detail;
    }

    @Override
    protected void onInit() {
        super.onInit();
        tvTitle.setText(getIntent().getStringExtra("INTENT_KEY1"));
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        tvName.setText(getIntent().getStringExtra("faqTitle"));
        tvDetail.setText(getIntent().getStringExtra("faqContent"));
        // tv_feedback isn't a bound field, so it is looked up here. The forwarded intent still
        // carries faqTitle and faqContent along with HelpActivity's extras.
        findViewById(R.id.tv_feedback).setOnClickListener(new OnClickFastListener() {
            @Override
            public void mClick(View view) {
                // 跳转到反馈页面
                Intent intent = getIntent() != null ? getIntent() : new Intent();
                if (MyApplication.getInstance().showNewFeedback) {
                    intent.setClass(HelpDetailActivity.this, AddFeedbackActivity.class);
                }else {
                    intent.setClass(HelpDetailActivity.this, AddFeedbackOldActivity.class);
                }
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.ivBack)
    void click(View view) {
        // finish closes the screen directly, while HelpActivity's back icon calls onBackPressed.
        finish();
    }
}
