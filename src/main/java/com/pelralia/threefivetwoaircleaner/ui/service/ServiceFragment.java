/*
 * Lists after-sales service entries and reports visits to this page for analytics. Row clicks are
 * mapped by index: 0 to 2 open web pages whose URLs come from SystemLinkManager, and 3 opens
 * FeedbackActivity. A visit start or end is reported on resume or pause while the fragment is
 * shown. It is also reported on hide and show toggles after the first onHiddenChanged call.
 */
package com.pelralia.threefivetwoaircleaner.ui.service;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.WebViewActivity;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.service.adapter.ServiceAdapter;
import com.pelralia.threefivetwoaircleaner.util.SystemLinkManager;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;

/**
 * 售后服务详情
 */
public class ServiceFragment extends Fragment implements ServiceAdapter.OnItemClickListener {
    private static final String TAG = "ServiceFragment";
    /**
     * Stays true until the first onHiddenChanged call. That first call is consumed without being
     * reported.
     */
    private boolean loadInitially = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service, container, false);
        ServiceAdapter adapter = new ServiceAdapter(getContext());
        adapter.setOnItemClickListener(this);
        RecyclerView rvServices = view.findViewById(R.id.rv_services);
        rvServices.setLayoutManager(new LinearLayoutManager(getContext()));
        rvServices.setAdapter(adapter);
        return view;
    }

    @Override
    public void onItemClick(int position) {
        // Indexes must follow ServiceAdapter's row order, and other positions do nothing. The host
        // activity must be an RxBaseActivity for the casts below.
        switch (position) {
            case 0:
                WebViewActivity.toWeb(getContext(),
                        getString(R.string.service_device_filter),
                        SystemLinkManager.getInstance((RxBaseActivity) getActivity()).getUrlFilter());
                break;
            case 1:
                WebViewActivity.toWeb(getContext(),
                        getString(R.string.me_store),
                        SystemLinkManager.getInstance((RxBaseActivity) getActivity()).getUrlStore());
                break;
            case 2:
                WebViewActivity.toWeb(getContext(),
                        getString(R.string.service_common_question),
                        SystemLinkManager.getInstance((RxBaseActivity) getActivity()).getUrlProblemLink());
                break;
            case 3:
                Intent intent = new Intent(getContext(), FeedbackActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips reporting, so the host's resume and pause do not count a visit
        // to a page that is not shown.
        if (!isHidden()) {
            TalkingDataUtil.visitService(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            TalkingDataUtil.visitService(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged() called with: hidden = [" + hidden + "]");
        // Example: on the first call the flag is true, so nothing is reported and the flag becomes
        // false. After that, hiding reports visitService(false) and showing reports
        // visitService(true).
        if (!loadInitially) {
            TalkingDataUtil.visitService(!hidden);
        }
        loadInitially = false;
    }
}
