/*
 * Shows one feedback thread as a list that cannot be refreshed or paged, and lets the user post a
 * reply to it. onInit reads the thread id and category from the intent, maps
 * FeedbackModel.Feedback items to FeedbackDetailViewHolder, stores the category label on the
 * adapter, and attaches the input watcher and a keyboard layout listener. onInitData fetches the
 * thread, appends its items and scrolls to the newest one. Sending posts the trimmed input and,
 * once the request completes, calls onInitData again. The shared feedbackId gates both the fetch
 * and the send.
 */
package com.belderix.project352.activity.mine.setting;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseRecyclerActivity;
import com.belderix.project352.base.config.RecyclerConfig;
import com.belderix.project352.model.common.EmptyModel;
import com.belderix.project352.model.mine.FeedbackModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.StatusBarUtil;
import com.belderix.project352.utils.StringUtil;
import com.belderix.project352.utils.ToastUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * 反馈详情(对话)
 */
@Deprecated
public class FeedbackDetailOldActivity extends BaseRecyclerActivity {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.tvTitle)
    protected TextView tvTitle;
    @BindView(R.id.edFeedback)
    protected EditText edFeedback;
    @BindView(R.id.tvFeedbackLength)
    protected TextView tvFeedbackLength;
    @BindView(R.id.tvEnter)
    protected TextView tvEnter;
    @BindView(R.id.fu_llview)
    LinearLayout fu_llview;
    @BindView(R.id.zi_llview)
    LinearLayout zi_llview;
    @BindView(R.id.v_foot)
    View v_foot;

    /**
     * Thread id taken from the intent. 0 means no id was supplied, and both onInitData and
     * addFeedbackReply do nothing useful in that case.
     */
    private int feedbackId;
    /**
     * Warning icon for the over-limit counter. exEditText loads it on first use and reuses it;
     * onDestroy clears it.
     */
    private Drawable drawable;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_feedback_detail_old;
    }

    @Override
    protected void onInit() {
        tvTitle.setText("反馈详情");
        StatusBarUtil.darkMode(activity);
        StatusBarUtil.setPaddingSmart(activity, toolbar);
        // A missing extra yields 0, which the rest of the class treats as "no thread".
        feedbackId = getIntent().getIntExtra("INTENT_KEY1", 0);
        // Category code. It defaults to 1 when the extra is absent, so the first label is used.
        int type = getIntent().getIntExtra("INTENT_KEY4", 1);

        // Refresh and load-more are off because the whole thread arrives in one request.
        RecyclerConfig config = new RecyclerConfig.Builder()
                .bind(FeedbackModel.Feedback.class, FeedbackDetailViewHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false)
                .enableLoadMore(false)
                .build();
        buildConfig(config);

        // The label goes into adapter field "type", which FeedbackDetailViewHolder reads for the
        // first row. A code other than 1 to 3 stores nothing.
        switch (type) {
            case 1:
                adapter.putField("type", "BUG反馈");
                break;
            case 2:
                adapter.putField("type", "功能建议");
                break;
            case 3:
                adapter.putField("type", "其他");
                break;
        }
        edFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the box itself rather than s, so the check below sees the current text.
                String content = edFeedback.getText().toString();
                String stringFilter = StringUtil.stringFilter(content);

                // The text is rewritten only when the filter changed something. setText fires this
                // listener again, but on that pass the text already equals its filtered form, so
                // it does not loop. The caret is moved to the end because setText resets the
                // selection.
                if (!content.equals(stringFilter)) {
                    edFeedback.setText(stringFilter);
                    edFeedback.setSelection(stringFilter.length());
                }
                // The counter is driven by the filtered text, not by the raw input.
                exEditText(stringFilter);
                // The send button shows for any non-empty text, including whitespace only.
                // addFeedbackReply rejects such text after trimming.
                if (edFeedback.getText().length() > 0) {
                    if (tvEnter.getVisibility() == View.GONE) {
                        tvEnter.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvEnter.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // fu_llview is the layout watched for keyboard changes, and zi_llview is the view that
        // must stay visible above the keyboard.
        addLayoutListener(fu_llview, zi_llview, v_foot);
    }

    /**
     * 解决底部导航栏高度问题
     *
     * @param root         最外层布局，需要调整的布局
     * @param scrollToView 被键盘遮挡的scrollToView，滚动root,使scrollToView在root可视区域的底部
     */
    private void addLayoutListener(final View root, final View scrollToView, View v_foot) {
        // This runs on every global layout pass, including the passes caused by resizing v_foot,
        // so each branch must give the same result when repeated.
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            //1、获取main在窗体的可视区域
            root.getWindowVisibleDisplayFrame(rect);
            int navigationBarHeight = getNavigationBarHeight(this);
            //2、获取main在窗体的不可视区域高度
            //在键盘没有弹起时，main.getRootView().getHeight()调节度应该和rect.bottom高度一样
            //只是在键盘弹起之后，rect.bottom的高度会发生改变；
            int mainInvisibleHeight = root.getRootView().getHeight() - navigationBarHeight
                    - (rect.bottom - rect.top);
            // The keyboard is treated as open when more than 260 px are hidden. Example: a root
            // height of 2000, a nav bar of 100 and a visible frame of 1900 leave 0 hidden, so the
            // keyboard is closed. A visible frame of 1100 leaves 800 hidden, so it is open.
            if (mainInvisibleHeight > 260) {//键盘弹起
                // The spacer is sized only while it is still GONE, so it is computed once per
                // keyboard opening. Resizing it again would trigger a new layout pass each time.
                if (v_foot.getVisibility() == View.GONE) {
                    int[] location = new int[2];
                    //获取scrollToView在窗体的坐标location[1]为高
                    scrollToView.getLocationInWindow(location);
                    //计算root滚动高度,使scrollToView在可见区域的底部
                    int srollHeight = (location[1] + scrollToView.getHeight()) - rect.bottom;
                    /* 使用View填充布局 */
                    ViewGroup.LayoutParams params = v_foot.getLayoutParams();
                    // The spacer height is the overlap between the bottom of scrollToView and the
                    // bottom of the visible frame. Example: a view bottom at 1500 with a frame
                    // bottom at 1100 gives a 400 px spacer.
                    params.height = srollHeight;
                    v_foot.setLayoutParams(params);
                    v_foot.setVisibility(View.VISIBLE);
                }

            } else {//键盘收起
                // Hiding the spacer when the keyboard closes lets the next opening compute a fresh
                // height.
                v_foot.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获得虚拟按键的高度
     */
    public static int getNavigationBarHeight(Context context) {
        // Returns 0 when there is no navigation bar or the system dimen cannot be found. Otherwise
        // it returns the framework navigation_bar_height in pixels.
        int result = 0;
        if (hasNavBar(context)) {
            Resources res = context.getResources();
            // getIdentifier returns 0 when the resource does not exist, so the check below guards
            // the lookup.
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * 检查是否存在虚拟按键栏
     */
    public static boolean hasNavBar(Context context) {
        // Starts from the framework bool config_showNavigationBar, which is false if absent. The
        // qemu.hw.mainkeys system property then overrides it: "1" means no nav bar and "0" forces
        // one.
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNav = resourceId > 0 ? res.getBoolean(resourceId) : false;
        // check override flag
        try {
            // android.os.SystemProperties is not part of the public SDK, so it is reached by
            // reflection. Any failure keeps the resource value.
            Class c = Class.forName("android.os.SystemProperties");
            // get is static, so the receiver passed to invoke is ignored.
            String sNavBarOverride = (String) c.getMethod("get", String.class).invoke(c, "qemu.hw.mainkeys");
            if ("1".equals(sNavBarOverride)) {
                return false;
            }
            if ("0".equals(sNavBarOverride)) {
                return true;
            }
        } catch (Exception e) {
            // 读取失败时沿用资源配置
        }
        return hasNav;
    }

    /**
     * Above 400 characters the counter switches to the over-limit format, red text and the warning
     * icon. At 400 or fewer it shows the normal format in grey with no icon. Example: 401
     * characters turns the counter red and 400 keeps it grey.
     */
    private void exEditText(String s) {
        if (s.length() > 400) {
            tvFeedbackLength.setText(String.format(getString(R.string.feedback_max_length), s.length()));
            tvFeedbackLength.setTextColor(ContextCompat.getColor(activity, R.color.colorFF6060));
            if (drawable == null) {
                drawable = ContextCompat.getDrawable(activity, R.mipmap.remind);
                // setCompoundDrawables draws with the drawable's own bounds, so they must be set
                // or the icon gets no size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            tvFeedbackLength.setCompoundDrawables(drawable, null, null, null);
        } else {
            tvFeedbackLength.setText(String.format(getString(R.string.feedback_length), s.length()));
            tvFeedbackLength.setTextColor(ContextCompat.getColor(activity, R.color.colorAAAAAA));
            tvFeedbackLength.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    protected void onInitData() {
        // With no thread id, no request is made and the list stays empty.
        if (feedbackId != 0) {
            Network.createMxAPIService().getFeedbackDetail(feedbackId)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(applySchedulers())
                    .compose(handleResult())
                    .subscribe(new CommonObserver<FeedbackModel>() {
                        @Override
                        public void onNext(FeedbackModel feedbackModel) {
                            super.onNext(feedbackModel);

                            // The hint depends on who wrote the last message: user_type 0 gives
                            // the "add information" hint, and any other value gives the "enter
                            // reply" hint. An empty thread leaves the hint unchanged.
                            if (feedbackModel.getData().size() > 0) {
                                int user_type = feedbackModel.getData().get(feedbackModel.getData().size() - 1).getUser_type();
                                if (user_type == 0) {
                                    edFeedback.setHint("补充信息");
                                } else {
                                    edFeedback.setHint("输入回复信息");
                                }
                            }

                            // Items are appended to whatever the adapter already holds.
                            adapter.addAll(feedbackModel.getData());
                            // Scrolls to the last item so the newest message is in view.
                            if (feedbackModel.getData().size() > 0)
                                recyclerView.scrollToPosition(feedbackModel.getData().size() - 1);
                        }
                    });
        }
    }

    /**
     * Back closes the screen, and tvEnter sends the reply.
     */
    @OnClick({R.id.ivBack, R.id.tvEnter})
    void click(View view) {
        if (view.getId() == R.id.ivBack) {
            finish();
        } else if (view.getId() == R.id.tvEnter) {
            addFeedbackReply();
        }
    }

    /**
     * The checks run in order: a missing thread id, blank text, text over 400 characters, then a
     * fast repeat click. Only the first two show a toast. The over-limit case returns silently
     * because the counter is already red.
     */
    private void addFeedbackReply() {
        if (feedbackId == 0) {
            ToastUtil.showShortToast(activity, "反馈信息获取失败,请重新进入页面");
            return;
        }
        String trim = edFeedback.getText().toString().trim();
        if (trim.isEmpty()) {
            ToastUtil.showShortToast(activity, "反馈内容不能为空");
            return;
        } else if (trim.length() > 400) {
            return;
        }
        if (AppUtil.isFastClick()) {
            return;
        }

        // The input is cleared before the request is sent. On failure the text is not restored.
        edFeedback.setText("");
        Map<String, Object> map = new HashMap<>();
        map.put("feedback_reply_content", trim);
        Network.createMxAPIService().addFeedbackReply(feedbackId, map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<EmptyModel>() {
                    @Override
                    public void onComplete() {
                        ToastUtil.showShortToast(activity, R.string.feedback_success);
                        onInitData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtil.clearClickTime();
                        ToastUtil.showShortToast(activity, R.string.feedback_fail);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Drops the cached icon before the base class tears down.
        drawable = null;
        super.onDestroy();
    }
}
