/*
 * Builds the Wi-Fi hint line for the pairing screen. It picks a message and text color by hint
 * type, then appends a clickable help link drawn in a fixed color without underline. Taps on the
 * link are reported through seeHelp for an observer to act on.
 */
package com.belderix.project352.activity.vm;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belderix.project352.R;
import com.belderix.project352.utils.log.LogPet;

public class PairWifiVM extends ViewModel{
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_HZ = 1;
    public static final int TYPE_SSID = 2;

    /**
     * Receives true on each tap of the help link; nothing here ever sets it back to false.
     */
    public MutableLiveData<Boolean> seeHelp = new MutableLiveData<>();

    public void setWifiHint(TextView tv, int type){
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String txtNormal = null;
        switch (type){
            // default falls through into TYPE_NORMAL, so any unknown type gets the normal message
            // and color, and txtNormal is never null when the spans are set.
            default:
            case TYPE_NORMAL:
                tv.setTextColor(ActivityCompat.getColor(tv.getContext(),R.color.color333333));
                txtNormal = "注意：请选择2.4G频段的Wi-Fi，否则可能会导致绑定设备失败  ";
                break;
            case TYPE_HZ:
                tv.setTextColor(ActivityCompat.getColor(tv.getContext(),R.color.red_FF6060));
                txtNormal = "注意：此设备不支持连接5Ghz的Wi-Fi,请将手机连接到2.4Ghz的家庭Wi-Fi  ";
                break;
            case TYPE_SSID:
                tv.setTextColor(ActivityCompat.getColor(tv.getContext(),R.color.color333333));
                txtNormal = "注意：Wi-Fi名称包含中文或特殊字符可能导致设备联网失败,请确认  ";
                break;
        }
        // The link text follows the message directly, so its span starts at the message length.
        builder.append(txtNormal).append("查看帮助");
        ClickableSpan clickableSpan = new ClickableSpan(){
            @Override
            public void onClick(@NonNull View widget) {
                LogPet.Companion.e("----clickableSpan---");
                seeHelp.postValue(true);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        // The span bounds cover exactly the appended link text. For example, a 10-character
        // message gives start 10 and end 14 for the four-character link.
        int start = txtNormal.length();
        int end = start + "查看帮助".length();
        // The click span and the color span share the same range, so the colored text is exactly
        // the tap target.
        builder.setSpan(clickableSpan,start,end,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#00B9DE")),start,end,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // ClickableSpan only receives clicks when the TextView has LinkMovementMethod. The
        // transparent highlight hides the selection color shown on tap.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setHighlightColor(Color.TRANSPARENT);
        tv.setText(builder);
    }
}
