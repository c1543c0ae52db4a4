/*
 * FAQ list screen. The toolbar title and a product key come from the intent, and FAQ pages are
 * requested by page and pageSize and shown as titles by HelpViewHolder, with load-more but no
 * pull-to-refresh. Tapping an entry opens HelpDetailActivity with this screen's own intent plus
 * the entry's title and content. The feedback button opens one of two feedback screens, chosen by
 * an application-wide flag.
 */
package com.belderix.project352.activity.mine.setting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseRecyclerActivity;
import com.belderix.project352.base.config.RecyclerConfig;
import com.belderix.project352.model.mine.FAQModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.OnClickFastListener;
import com.belderix.project352.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class HelpActivity extends BaseRecyclerActivity {
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.tvTitle)
    protected TextView tvTitle;
    @BindView(R.id.tv_feedback)
    protected TextView tvFeedback;
    /**
     * Sent with every FAQ request so the list belongs to that product. It is null when the
     * INTENT_PRODUCT_KEY extra is absent.
     */
    private String productKey;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void onInit() {
        StatusBarUtil.darkMode(activity);
        StatusBarUtil.setPaddingSmart(activity, toolbar);
        tvTitle.setText(getIntent().getStringExtra("INTENT_KEY1"));
        productKey = getIntent().getStringExtra("INTENT_PRODUCT_KEY");
        // The adapter holds only FAQModel.FAQ items, each drawn by HelpViewHolder.
        RecyclerConfig config = new RecyclerConfig.Builder()
                .bind(FAQModel.FAQ.class, HelpViewHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false)
                .enableLoadMore(true)
                .build();
        buildConfig(config);

        // The shared common-list layout's feedback text is made visible on this screen.
        tvFeedback.setVisibility(View.VISIBLE);
        tvFeedback.setOnClickListener(new OnClickFastListener() {
            @Override
            public void mClick(View view) {
                // 跳转到反馈页面
                Intent intent = getIntent() != null ? getIntent() : new Intent();
                // The intent is this screen's own, so extras such as the title and product key
                // travel on to the feedback screen. showNewFeedback picks the new or the old
                // feedback activity.
                if (MyApplication.getInstance().showNewFeedback) {
                    intent.setClass(HelpActivity.this, AddFeedbackActivity.class);
                }else {
                    intent.setClass(HelpActivity.this, AddFeedbackOldActivity.class);
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // The base handling runs first, then the same request is made with the base's current
        // page.
        onInitData();
    }

    @Override
    protected void onInitData() {
        // bindUntilEvent(DESTROY) ends the request with the activity. page, pageSize and
        // isLoadMore are base-class state read at call time.
        Network.createMxAPIService()
                .getFAQ(page, pageSize, productKey)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<FAQModel>() {
                    @Override
                    public void onNext(FAQModel faqModel) {
                        // isLoadMore picks appendAll for a later page and addAll for the first
                        // load.
                        if (isLoadMore) adapter.appendAll(faqModel.getData());
                        else adapter.addAll(faqModel.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onHandleFinish();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // onHandleFinish is called on completion and on error.
                        onHandleFinish();
                    }
                });
    }

    @Override
    public void onItemClick(int position, View view) {
        // The cast holds because the adapter is bound only to FAQModel.FAQ.
        FAQModel.FAQ faq = (FAQModel.FAQ) adapter.getItem(position);
        // setClass changes this activity's own intent object, and INTENT_KEY1 goes along with it,
        // so the detail screen shows the same toolbar title.
        Intent intent = getIntent();
        intent.setClass(this, HelpDetailActivity.class);
        intent.putExtra("faqTitle", faq.getTitle());
        intent.putExtra("faqContent", faq.getContent());
        startActivity(intent);
    }

    @OnClick(R.id.ivBack)
    void click(View view) {
        onBackPressed();
    }
}
