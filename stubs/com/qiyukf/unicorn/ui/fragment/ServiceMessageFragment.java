/*
 * Stand-in for Qiyu customer service's chat fragment (com.qiyukf.unicorn, not served): a plain screen
 * showing the session title, where the session was started from, the messages sent in it, and the host's
 * menu view at the bottom.
 */
package com.qiyukf.unicorn.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.msg.MessageService;
import com.qiyukf.unicorn.api.msg.UnicornMessage;

/**
 * Unlike the Qiyu SDK's chat fragment, which talks to the service desk and has its own input area,
 * this stub only lists the messages passed to MessageService in this process. It connects to
 * nothing.
 */
public class ServiceMessageFragment extends Fragment {
    public static final String ARG_TITLE = "unicorn_title";
    public static final String ARG_SOURCE = "unicorn_source";

    private ViewGroup mMenuLayout;
    private TextView mMessages;
    private final Runnable mRefresh = this::refreshMessages;

    public static ServiceMessageFragment newInstance(String title, ConsultSource source, ViewGroup menuLayout) {
        ServiceMessageFragment fragment = new ServiceMessageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putSerializable(ARG_SOURCE, source);
        fragment.setArguments(args);
        fragment.mMenuLayout = menuLayout;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        ConsultSource source = (ConsultSource) args.getSerializable(ARG_SOURCE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(context);
        title.setText(args.getString(ARG_TITLE));
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(title);

        if (source != null) {
            TextView from = new TextView(context);
            from.setText(source.title + "\n" + source.uri);
            root.addView(from);
        }

        mMessages = new TextView(context);
        root.addView(mMessages, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        if (mMenuLayout != null) {
            if (mMenuLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) mMenuLayout.getParent()).removeView(mMenuLayout);
            }
            root.addView(mMenuLayout);
        }
        refreshMessages();
        MessageService.addListener(mRefresh);
        return root;
    }

    @Override
    public void onDestroyView() {
        MessageService.removeListener(mRefresh);
        super.onDestroyView();
    }

    private void refreshMessages() {
        if (mMessages == null) {
            return;
        }
        final StringBuilder text = new StringBuilder();
        for (UnicornMessage message : MessageService.sentMessages()) {
            text.append(message).append('\n');
        }
        mMessages.post(() -> mMessages.setText(text.toString()));
    }
}
