package com.belderix.project352.activity.mine.notify;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belderix.project352.R;
import com.belderix.project352.base.config.BaseViewHolder;
import com.belderix.project352.base.config.RecyclerAdapter;
import com.belderix.project352.utils.DateTimeUtil;

import java.util.Set;

/**
 * One message row: unread dot, title, time and text (two lines, or all of it once opened). In
 * edit mode a tick box shows whether the row is selected for deleting.
 */
public class NotifyViewHolder extends BaseViewHolder<NotifyModel.Notify> {

    /** Adapter field: Boolean, true while the list is in edit (select) mode. */
    static final String FIELD_EDIT = "edit";
    /** Adapter field: Set of the selected message ids. */
    static final String FIELD_SELECTED = "selected";
    /** Adapter field: Set of the ids whose full text is shown. */
    static final String FIELD_OPENED = "opened";

    private final CheckBox cbSelect;
    private final View vUnread;
    private final TextView tvNotifyTitle;
    private final TextView tvTime;
    private final TextView tvContent;

    public NotifyViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_notify_message);
        cbSelect = itemView.findViewById(R.id.cbSelect);
        vUnread = itemView.findViewById(R.id.vUnread);
        tvNotifyTitle = itemView.findViewById(R.id.tvNotifyTitle);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvContent = itemView.findViewById(R.id.tvContent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindTo(int position, NotifyModel.Notify item, RecyclerAdapter adapter) {
        tvNotifyTitle.setText(item.getTitle());
        tvTime.setText(DateTimeUtil.getTimes(item.getDate_time()));
        tvContent.setText(item.getContent());
        vUnread.setVisibility(item.isIs_read() ? View.INVISIBLE : View.VISIBLE);

        Set<Integer> opened = (Set<Integer>) adapter.getField(FIELD_OPENED);
        tvContent.setMaxLines(opened != null && opened.contains(item.getId()) ? Integer.MAX_VALUE : 2);

        boolean edit = Boolean.TRUE.equals(adapter.getField(FIELD_EDIT));
        cbSelect.setVisibility(edit ? View.VISIBLE : View.GONE);
        Set<Integer> selected = (Set<Integer>) adapter.getField(FIELD_SELECTED);
        cbSelect.setChecked(edit && selected != null && selected.contains(item.getId()));
    }
}
