/*
 * Shows the WeChat account as a dialog: a QR code that encodes the account string, and a copy
 * label built from that string. The dialog window is given a transparent background, so only the
 * layout itself is drawn. ButterKnife binding happens in onCreateView and is undone in
 * onDestroyView through the kept Unbinder. onViewClicked sorts clicks by view id: the close view
 * dismisses the dialog, and the copy view puts the account name on the clipboard and shows a
 * toast.
 */
package com.pelralia.threefivetwoaircleaner.widget.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenrano.libzxing.encoding.EncodingUtils;
import com.pelralia.threefivetwoaircleaner.R;

/**
 * The company's WeChat official account: a QR code of the account to scan, and a button copying
 * the account name for a search in WeChat.
 */
public class WechatDetailFragment extends DialogFragment {

    ImageView ivClose;
    ImageView tvQrcode;
    TextView tvCopy;
    private Unbinder unbinder;

    public static WechatDetailFragment newInstance() {
        return new WechatDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_wechat_detail, container, false);
        // The dialog or its window can be null, for example when the fragment is not shown as a
        // dialog; the background is then left unchanged.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.color.transparent));
        }
        // Kept so that onDestroyView can release this view's bindings.
        unbinder = ButterKnife.bind(this, view);
        String account = getString(R.string.air_wechat_account);
        // the layout shows the code at 180dp
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, getResources().getDisplayMetrics());
        // The account string is encoded as a square bitmap of 180dp in pixels, with no logo drawn
        // in its centre.
        Bitmap qr = EncodingUtils.createQRCode(account, size, size, null);
        tvQrcode.setImageBitmap(qr);
        // The copy label is formatted with the same account string that the QR code and the
        // clipboard use.
        tvCopy.setText(getString(R.string.air_wechat_copy, account));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the view is destroyed, so the bound fields are not used past this point.
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            dismissAllowingStateLoss();
        } else if (id == R.id.tv_copy) {
            ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clipboard gets the account name as plain text under the label "wechat", and the
            // toast confirms the copy.
            clipboard.setPrimaryClip(ClipData.newPlainText("wechat", getString(R.string.air_wechat_account)));
            Toast.makeText(requireContext(), R.string.air_wechat_copied, Toast.LENGTH_SHORT).show();
        }
    }
}
