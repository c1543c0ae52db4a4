/*
 * Shows a full-screen, non-cancelable agreement dialog whose message contains two tappable link
 * phrases. onCreate picks the no-title full-screen style, onCreateView inflates the layout, and
 * onViewCreated wires the two buttons to the OnAgreementListener and fills the message from
 * spanText. Tapping either phrase calls showAgreement, which opens WebViewActivity with link or
 * link2 and a matching title, or shows a toast when that URL is empty. The links and listener are
 * set only by the three-argument constructor; the no-argument one leaves them null.
 */
package com.belderix.project352.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import com.belderix.project352.R;
import com.belderix.project352.activity.WebViewActivity;
import com.belderix.project352.utils.ToastUtil;

public class DialogAgreement extends DialogFragment {

    private TextView tvCancel;
    private TextView tvEnsure;
    private TextView tvMessage;
    /**
     * Neither button dismisses the dialog in this class; ensure receives this instance so the
     * listener can close it.
     */
    private OnAgreementListener listener;

    /**
     * URL opened for the first link phrase; link2 serves the second.
     */
    private String link;
    private String link2;

    @Override
    public void onStart() {
        super.onStart();
    }

    private void setWinWidth() {
        if(getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(null);
        }
    }

    public DialogAgreement() {
    }

    public DialogAgreement(String link, String link2, OnAgreementListener listener) {
        this.link = link;
        this.link2 = link2;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it sits in onCreate rather
        // than onViewCreated.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_agreement, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvEnsure = view.findViewById(R.id.tv_ensure);
        tvMessage = view.findViewById(R.id.tv_content_3);
        // The ClickableSpans set in spanText receive taps only when the TextView uses
        // LinkMovementMethod.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tvMessage.setText(spanText());

        tvCancel.setOnClickListener(v -> {
            listener.cancel();
        });

        tvEnsure.setOnClickListener(v -> {
            listener.ensure(this);
        });

        // Back presses and outside taps are ignored, so the only exits are the two buttons.
        this.setCancelable(false);
    }

    private SpannableStringBuilder spanText() {
        String text = getString(R.string.dialog_agreement_content_3_new);
        String text1 = getString(R.string.dialog_agreement1);
        String text2 = getString(R.string.dialog_agreement2);

        // Both phrases must occur inside the content string; each span range starts at the first
        // occurrence found by indexOf and runs for the phrase's length.
        final int start1 = text.indexOf(text1);
        final int start2 = text.indexOf(text2);

        final SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(text);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //《用户协议》
                showAgreement(1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Removes the default link underline; the red color and size spans below give the
                // phrase its look instead.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //《隐私政策》
                showAgreement(2);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        sb.setSpan(clickableSpan, start1, start1 + text1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        sb.setSpan(clickableSpan2, start2, start2 + text2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Color and size spans cover exactly the clickable ranges. Example: a phrase found at
        // index 10 with length 6 gets all three spans over 10 to 16. The true flag on
        // AbsoluteSizeSpan makes 16 density-independent pixels, not raw pixels.
        sb.setSpan(new ForegroundColorSpan(ActivityCompat.getColor(getContext(), R.color.red_FF6060)), start1, start1 + text1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(ActivityCompat.getColor(getContext(), R.color.red_FF6060)), start2, start2 + text2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.setSpan(new AbsoluteSizeSpan(16, true), start1, start1 + text1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.setSpan(new AbsoluteSizeSpan(16, true), start2, start2 + text2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return sb;
    }

    private void showAgreement(int which) {
        final Activity mContext = getActivity();
        // The fragment may already be detached when a span is tapped; getActivity is then null and
        // nothing opens.
        if (mContext == null)
            return;
        String title, url;

        // Any value other than 1 selects the second link and its title.
        if (which == 1) {
            url = link;
            title = getString(R.string.register_agreement_url_);
        } else {
            url = link2;
            title = getString(R.string.register_agreement_url_mob);
        }

        if (!TextUtils.isEmpty(url)) {
            Bundle bundle = new Bundle();
            // These keys carry the URL and title to WebViewActivity in the intent extras.
            bundle.putString("INTENT_KEY1", url);
            bundle.putString("INTENT_KEY2", title);

            final Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else {
            ToastUtil.showShortToast(getContext(),R.string.common_link_null);
        }
    }

    /**
     * 弹框设置 取消 确定  按钮点击事件 回调接口
     */
    public interface OnAgreementListener {

        void cancel();

        void ensure(DialogAgreement dialogAgreement);

    }

}
