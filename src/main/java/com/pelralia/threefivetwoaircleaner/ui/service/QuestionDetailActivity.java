/*
 * Shows the title and content of one Question passed as an extra by toDetail. The question is
 * saved in onSaveInstanceState. On re-creation the saved copy replaces the one read from the
 * intent.
 */
package com.pelralia.threefivetwoaircleaner.ui.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.service.data.Question;

public class QuestionDetailActivity extends BaseActivity {

    private Question question;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        question = getIntent().getParcelableExtra("question");
        if (savedInstanceState != null) {
            question = savedInstanceState.getParcelable("question");
        }

        // With no question, both text views keep their layout defaults.
        if (question != null) {
            TextView tvTitle = findViewById(R.id.tv_title);
            TextView tvContent = findViewById(R.id.tv_content);
            tvTitle.setText(question.getTitle());
            tvContent.setText(question.getContent());
        }


    }

    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        outstate.putParcelable("question", question);
    }

    @Override
    public String getDescription() {
        return null;
    }

    /**
     * The "question" key used here must match the one read in onCreate and written in
     * onSaveInstanceState.
     */
    public static void toDetail(Context context, Question question) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("question", question);
        context.startActivity(intent);
    }
}
