/*
 * Shows the nodes of a Timeline as rows of content text and formatted time, drawn as a vertical
 * line with a larger circle marking the first node. The adapter keeps its own Timeline.
 * setTimeline passes the given one to addAll on it and redraws everything, while addNode adds one
 * node and announces a single insertion at the old length. Binding reads nodes by position through
 * getNode, and length gives the row count.
 */
package com.pelralia.threefivetwoaircleaner.ui.service.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.service.data.Node;
import com.pelralia.threefivetwoaircleaner.ui.service.data.Timeline;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.Holder> {

    private Timeline timeline;
    /**
     * One formatter is built in the constructor with the pattern year.month.day
     * hours:minutes:seconds and the default locale, and it is reused for every row.
     */
    private SimpleDateFormat simpleDateFormat;

    public TimelineAdapter() {
        timeline = new Timeline();
        simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault());
    }

    /**
     * Adds to the held timeline rather than replacing it, then redraws all rows.
     */
    public void setTimeline(Timeline timeline) {
        this.timeline.addAll(timeline);
        notifyDataSetChanged();
    }

    public void addNode(long time, String content) {
        // The size is captured before adding, so the insertion is reported just past the old last
        // row; for example, with 3 nodes the new row is announced at index 3.
        int oldSize = this.timeline.length();
        this.timeline.addNode(time, content);
        notifyItemInserted(oldSize);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Node node = timeline.getNode(position);
        // True only for the last row, whose divider is then hidden.
        boolean end = (position == getItemCount() - 1);
        // Row 0 shows the big circle and the short line segment, while later rows show the long
        // line instead. Using INVISIBLE keeps every one of these views reserving its space, so the
        // rows stay aligned.
        if (position == 0) {
            holder.ivCircleBig.setVisibility(View.VISIBLE);
            holder.lineLong.setVisibility(View.INVISIBLE);
            holder.lineShort.setVisibility(View.VISIBLE);
        } else {
            holder.ivCircleBig.setVisibility(View.INVISIBLE);
            holder.lineLong.setVisibility(View.VISIBLE);
            holder.lineShort.setVisibility(View.INVISIBLE);
        }
        holder.divider.setVisibility(end ? View.INVISIBLE : View.VISIBLE);
        holder.tvContent.setText(node.getContent());
        holder.tvTime.setText(simpleDateFormat.format(node.getTime()));
    }

    @Override
    public int getItemCount() {
        return timeline.length();
    }

    class Holder extends RecyclerView.ViewHolder {

        ImageView ivCircleSmall, ivCircleBig;
        TextView tvContent, tvTime;
        View divider, lineShort, lineLong;

        Holder(View itemView) {
            super(itemView);
            ivCircleBig = itemView.findViewById(R.id.iv_circle_big);
            ivCircleSmall = itemView.findViewById(R.id.iv_circle_small);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            divider = itemView.findViewById(R.id.divider);
            lineLong = itemView.findViewById(R.id.line_long);
            lineShort = itemView.findViewById(R.id.line_short);
        }
    }
}
