/*
 * Lists Message items in a swipeable list that shows an empty-state view when it has no rows. When
 * the adapter reports a message as read, the message is serialized to JSON with Gson and opened in
 * MessageInfoActivity together with its type. The back arrow closes the screen.
 */
package com.pelralia.threefivetwoaircleaner.ui.me;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.me.adapter.NoticeMessageAdapter;
import com.pelralia.threefivetwoaircleaner.ui.me.data.Message;
import com.pelralia.threefivetwoaircleaner.widget.EmptySupportRecyclerView;
import com.pelralia.threefivetwoaircleaner.widget.recyclerview.EnhanceSwipeItemLayout;
import com.google.gson.Gson;

public class NoticeMessageActivity extends BaseActivity {

    private NoticeMessageAdapter noticeMessageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_message);
        EmptySupportRecyclerView rvMessages = findViewById(R.id.rv_messages);
        rvMessages.setLayoutManager(new LinearLayoutManager(this));
        rvMessages.addOnItemTouchListener(new EnhanceSwipeItemLayout.OnSwipeItemTouchListener(this));
        // The placeholder view tv_empty is handed to the list so it can show it whenever the
        // adapter has no rows.
        rvMessages.setEmptyView(findViewById(R.id.tv_empty));
        noticeMessageAdapter = new NoticeMessageAdapter();
        rvMessages.setAdapter(noticeMessageAdapter);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        noticeMessageAdapter.setOnReadListener(new NoticeMessageAdapter.OnReadListener() {
            @Override
            public void onRead(Message message) {
                String type = message.getType();
                String json = new Gson().toJson(message);
                MessageInfoActivity.toInfo(NoticeMessageActivity.this, type, json);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public String getDescription() {
        return null;
    }
}
