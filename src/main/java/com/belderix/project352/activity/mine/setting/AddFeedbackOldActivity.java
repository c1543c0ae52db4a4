/*
 * Lets the user write and submit feedback text with a category, and keeps an unsent draft in
 * shared preferences between visits. onInit restores the draft and installs a text watcher. Every
 * change is passed through StringUtil.stringFilter and then exEditText, which redraws the length
 * counter and flags text over 400 characters. The category field is set by the three category
 * views and read by addFeedback, which checks the trimmed text and posts it with app and device
 * details. A successful post deletes the draft and closes the screen, while pressing back saves or
 * deletes the draft depending on whether any text remains.
 */
package com.belderix.project352.activity.mine.setting;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.model.common.EmptyModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.SharedPreferenceUtil;
import com.belderix.project352.utils.StringUtil;
import com.belderix.project352.utils.SystemUtil;
import com.belderix.project352.utils.ToastUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

public class AddFeedbackOldActivity extends BaseToolbarActivity {
    @BindView(R.id.edFeedback)
    EditText edFeedback;
    @BindView(R.id.tvFeedbackLength)
    TextView tvFeedbackLength;
    /**
     * Category id sent with the feedback is 1, 2 or 3, as chosen in click, and stays 1 if no
     * category view is tapped.
     */
    private int feedbackCategory = 1;
    /**
     * Warning icon for the over-limit counter, loaded on first need and released in onDestroy.
     */
    private Drawable drawable;

    @Override
    protected void onInit() {
        super.onInit();
        tvTitle.setText("意见反馈");
        // A draft left by onBackPressed is put back in the editor, the counter is updated for it
        // and the cursor is placed after its last character; with no draft the counter starts at
        // 0.
        String feedbackContent = SharedPreferenceUtil.getString("FEEDBACK_CONTENT");
        if (!TextUtils.isEmpty(feedbackContent)){
            edFeedback.setText(feedbackContent);
            exEditText(feedbackContent);
            edFeedback.setSelection(feedbackContent.length());
        }else
            tvFeedbackLength.setText(String.format(getString(R.string.feedback_length),0));
        edFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The whole current text is reread instead of using the callback arguments. When
                // filtering changes it, setText fires this callback again with the filtered text,
                // and replacing stops once the text equals its filtered form.
                String s = edFeedback.getText().toString();
                String stringFilter = StringUtil.stringFilter(s);
                if (!s.equals(stringFilter)) {
                    edFeedback.setText(stringFilter);
                    edFeedback.setSelection(stringFilter.length());
                }
                // The counter always shows the filtered length, which is what remains in the
                // editor.
                exEditText(stringFilter);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void exEditText(String string) {
        // Only strictly more than 400 characters counts as over the limit: 400 characters show the
        // normal grey counter, 401 show the red one with the icon.
        if (string.length() > 400){
            tvFeedbackLength.setText(String.format(getString(R.string.feedback_max_length), string.length()));
            tvFeedbackLength.setTextColor(ContextCompat.getColor(activity, R.color.colorFF6060));
            if (drawable == null) {
                drawable = ContextCompat.getDrawable(activity, R.mipmap.remind);
                // setCompoundDrawables draws nothing without bounds, so the bounds are set once,
                // from the drawable's own minimum size, when it is first loaded.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            tvFeedbackLength.setCompoundDrawables(drawable, null, null, null);
            return;
        }
        tvFeedbackLength.setText(String.format(getString(R.string.feedback_length), string.length()));
        tvFeedbackLength.setTextColor(ContextCompat.getColor(activity, R.color.colorAAAAAA));
        // Clearing the icon here undoes the over-limit state once the text is short enough again.
        tvFeedbackLength.setCompoundDrawables(null, null, null, null);
    }

    @OnClick({R.id.ivBack, R.id.tvEnter, R.id.tvBug, R.id.tvProposal, R.id.tvOther})
    void click(View view) {
        // The three category views only record a choice; nothing is sent until the enter view
        // triggers addFeedback.
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvEnter:
                addFeedback();
                break;
            case R.id.tvBug:
                feedbackCategory = 1;
                break;
            case R.id.tvProposal:
                feedbackCategory = 2;
                break;
            case R.id.tvOther:
                feedbackCategory = 3;
                break;
        }
    }

    private void addFeedback() {
        String feedbackContent = edFeedback.getText().toString().trim();
        // Emptiness is judged after trimming, so whitespace-only text is rejected with a toast.
        if (feedbackContent.isEmpty()) {
            ToastUtil.showShortToast(activity, "反馈内容不能为空");
            return;
        }
        // Over-long text is dropped here without a message, and the red counter is the only sign
        // of it. Because || short-circuits, isFastClick is consulted only for text of valid
        // length.
        if (feedbackContent.length() > 400 || AppUtil.isFastClick()) return;
        Map<String, Object> map = new HashMap<>();
        map.put("feedback_content", feedbackContent);
        map.put("feedback_category_id", feedbackCategory);
        map.put("app_version", "1.8.3");
        map.put("app_category", "android");
        map.put("phone_type", SystemUtil.getSystemModel());
        map.put("phone_version", SystemUtil.getSystemVersion());
        // The request is tied to the activity's DESTROY event, so a response arriving after the
        // screen is destroyed does not reach these callbacks.
        Network.createMxAPIService()
                .addFeedback(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<EmptyModel>() {
                    @Override
                    public void onComplete() {
                        // finish does not go through onBackPressed, so the draft deleted here is
                        // not saved again on the way out.
                        SharedPreferenceUtil.removeCache("FEEDBACK_CONTENT");
                        ToastUtil.showShortToast(activity, R.string.feedback_success);
                        activity.finish();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // On failure the text stays in the editor and the stored draft is left as
                        // it was, and the click time is cleared before the failure toast.
                        AppUtil.clearClickTime();
                        ToastUtil.showShortToast(activity, R.string.feedback_fail);
                    }
                });
    }
    @Override
    public void onBackPressed() {
        // Trimmed text of any length is kept as the draft, including text over 400 characters that
        // addFeedback would refuse.
        String feedbackContent = edFeedback.getText().toString().trim();
        if (feedbackContent.length() > 0) {
            SharedPreferenceUtil.putStringCache("FEEDBACK_CONTENT",feedbackContent);
            ToastUtil.showLongToast(activity, "反馈信息已保存");
        }else
            SharedPreferenceUtil.removeCache("FEEDBACK_CONTENT");
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Drops the cached icon reference before the base class tears the activity down.
        drawable = null;
        super.onDestroy();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_feedback_old;
    }
}
