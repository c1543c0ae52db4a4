/*
 * Shows a score and a rank side by side in an inflated horizontal layout. Ranks above 1000 are
 * shown as "1000+", and click listeners go to the two inner areas rather than the root.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelralia.threefivetwoaircleaner.R;

import java.util.Locale;

public class ScoreBoardView extends LinearLayout {

    private TextView tvScore, tvRank;

    public ScoreBoardView(Context context) {
        this(context, null);
    }

    public ScoreBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The layout is attached to this view, so findViewById below can find its children.
        LayoutInflater.from(context).inflate(R.layout.layout_score_board, this, true);

        tvScore = findViewById(R.id.tv_score);
        tvRank = findViewById(R.id.tv_rank);
    }

    public void updateScore(int score, int rank) {
        tvScore.setText(String.format(Locale.getDefault(), "%d", score));
        // For example, rank 1000 shows "1000", while 1001 shows "1000+".
        if (rank > 1000) {
            tvRank.setText("1000+");
        } else {
            tvRank.setText(String.format(Locale.getDefault(), "%d", rank));
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The root itself gets no listener, so taps outside these two areas are ignored. Both
        // areas share one listener, so callers can tell them apart by v.getId().
        findViewById(R.id.ll_score).setOnClickListener(l);
        findViewById(R.id.ll_rank).setOnClickListener(l);
    }
}
