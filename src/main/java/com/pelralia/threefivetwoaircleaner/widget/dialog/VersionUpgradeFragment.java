/*
 * A dialog fragment that shows a version title and update text and offers cancel or confirm.
 * newInstance packs the URL, version and content into the arguments, onCreate reads them back, and
 * onCreateView inflates the layout, binds the views, then fills the two text views. Confirm starts
 * UpdateByStartService with the URL and then dismisses; cancel only dismisses. The bindings made
 * in onCreateView are released in onDestroyView.
 */
package com.pelralia.threefivetwoaircleaner.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.me.update.UpdateByStartService;

public class VersionUpgradeFragment extends DialogFragment {

    private static final String TAG = "BottomScreenShotFragmen";
    private String mApkUrl;
    private String mVersion;
    private String mContent;

    /**
     * Values travel in the arguments Bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static VersionUpgradeFragment newInstance(String apkUrl, String version, String content) {
        VersionUpgradeFragment fragement = new VersionUpgradeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", apkUrl);
        bundle.putString("version", version);
        bundle.putString("content", content);
        fragement.setArguments(bundle);
        return fragement;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment wasn't built through newInstance, all three fields stay null.
        if (getArguments() != null) {
            mApkUrl = getArguments().getString("url");
            mVersion = getArguments().getString("version");
            mContent = getArguments().getString("content");
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_version_upgrade, container, false);
        //弹窗背景设为透明
        getDialog().getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.color.transparent));
        // Binding has to come before initData, which writes into the bound TextViews.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        // A fixed prefix plus the version, so "2.1" ends in "V2.1"; a null version shows as
        // "null".
        tvVersionTitle.setText("版本更新 V" + mVersion);
        tvUpdateContent.setText(mContent);
    }

    Unbinder unbinder;

    @Override
    public void onAttach( Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and click listeners; a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // dismissAllowingStateLoss closes the dialog even when the activity has already
                // saved its state.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_sure:
                startToUpdate();
                dismissAllowingStateLoss();
                break;
        }
    }

    @BindView(R.id.tv_version_title)
    TextView tvVersionTitle;
    @BindView(R.id.tv_update_content)
    TextView tvUpdateContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * Passes the stored URL as the "apk_url" extra, which is null if no URL was given.
     */
    private void startToUpdate() {
        Intent intent = new Intent(getActivity(), UpdateByStartService.class);
        intent.putExtra("apk_url", mApkUrl);
        getActivity().startService(intent);
    }
}
