/*
 * onInit wires the toolbar's edit toggle, the select-all and delete bar and the list config, and
 * hands the adapter the edit flag plus the selected and opened id sets. loadMessages serves the
 * first load, pull-to-refresh and load-more alike, using the base class's page, pageSize and
 * isLoadMore. Taps either toggle selection (edit mode) or toggle the opened state and call
 * markRead; deleteSelected posts the chosen ids and prunes the list on success. unreadCount starts
 * from the intent, drops on each read or deleted unread message, and is returned by onBackPressed.
 */
package com.belderix.project352.activity.mine.notify;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseRecyclerActivity;
import com.belderix.project352.base.config.RecyclerConfig;
import com.belderix.project352.databinding.ActivityNotifyBinding;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.panel.bean.MXBaseBean;
import com.belderix.project352.utils.StatusBarUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.widget.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The user's messages from the app server, newest first, page by page. Opening a message shows
 * all of its text and marks it read; in edit mode messages can be selected (or all at once) and
 * deleted. Started with the unread count ("INTENT_KEY1") and hands the remaining count back the
 * same way when closed.
 */
public class NotifyActivity extends BaseRecyclerActivity {

    /**
     * Paths on the app's own server, sent through fetchOwnServerGET and fetchOwnServerPOST.
     */
    private static final String URL_LIST = "/api/message/list";
    private static final String URL_READ = "/api/message/read";
    private static final String URL_DELETE = "/api/message/delete";

    private ActivityNotifyBinding binding;
    private TextView tvHandle;
    /**
     * Kept at 0 or above by Math.max wherever it is lowered.
     */
    private int unreadCount;
    private boolean editMode;
    /**
     * Ids of messages picked in edit mode; emptied on every edit-mode change, on refresh and
     * before select-all fills it.
     */
    private final Set<Integer> selected = new HashSet<>();
    /**
     * Ids of messages whose full text is shown; toggled by taps outside edit mode and emptied on
     * refresh.
     */
    private final Set<Integer> opened = new HashSet<>();

    @Override
    protected int getContentLayout() {
        binding = ActivityNotifyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        return View.NO_ID;
    }

    @Override
    protected void onInit() {
        unreadCount = getIntent().getIntExtra("INTENT_KEY1", 0);

        View toolbar = findViewById(R.id.toolbar);
        StatusBarUtil.darkMode(activity);
        StatusBarUtil.setPaddingSmart(activity, toolbar);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.bcore_notify_title);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        tvHandle = findViewById(R.id.tvHandle);
        tvHandle.setVisibility(View.VISIBLE);
        tvHandle.setText(R.string.bcore_notify_edit);
        tvHandle.setOnClickListener(v -> setEditMode(!editMode));

        binding.layoutSelectAll.setVisibility(View.GONE);
        // A click has already flipped the checkbox, so its new state is applied; the label next to
        // it flips the box by hand first.
        binding.cbAll.setOnClickListener(v -> selectAll(binding.cbAll.isChecked()));
        binding.tvAll.setOnClickListener(v -> {
            binding.cbAll.setChecked(!binding.cbAll.isChecked());
            selectAll(binding.cbAll.isChecked());
        });
        binding.tvDeleteAll.setOnClickListener(v -> deleteSelected());

        buildConfig(new RecyclerConfig.Builder()
                .bind(NotifyModel.Notify.class, NotifyViewHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .decoration(new SpacesItemDecoration(2, 0))
                .enableRefresh(true)
                .enableLoadMore(true)
                .build());
        // setEditMode puts the edit flag again whenever the mode changes; the two sets are only
        // ever put here.
        adapter.putField(NotifyViewHolder.FIELD_EDIT, false);
        adapter.putField(NotifyViewHolder.FIELD_SELECTED, selected);
        adapter.putField(NotifyViewHolder.FIELD_OPENED, opened);
    }

    @Override
    protected void onInitData() {
        loadMessages();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        loadMessages();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        loadMessages();
    }

    private void loadMessages() {
        Map<String, Object> query = new HashMap<>();
        query.put("page", page);
        query.put("size", pageSize);
        Network.createMXServiceApiService().fetchOwnServerGET(URL_LIST, query)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .subscribe(new CommonObserver<MXBaseBean<Object>>() {
                    @Override
                    public void onNext(MXBaseBean<Object> result) {
                        // Called first so the refresh or load-more indicator ends whatever the
                        // outcome.
                        onHandleFinish();
                        if (result.getCode() != 0) {
                            // Only a failed load-more lowers page by one; a failed first load or
                            // refresh leaves page unchanged.
                            if (isLoadMore) {
                                page--;
                            }
                            // A null message shows as an empty toast.
                            ToastUtil.showShortToast(activity, result.getMessage() == null ? "" : result.getMessage());
                            return;
                        }
                        Gson gson = new Gson();
                        // data arrives as a generic object, so it is turned back into a JSON tree
                        // and parsed as NotifyModel.
                        NotifyModel model = gson.fromJson(gson.toJsonTree(result.getData()), NotifyModel.class);
                        // A null model or list counts as an empty page.
                        List<NotifyModel.Notify> list = model == null || model.getList() == null
                                ? new ArrayList<>() : model.getList();
                        if (isLoadMore) {
                            adapter.appendAll(list);
                        } else {
                            // A first load or refresh replaces the list, so ids from the old list
                            // are dropped from both sets.
                            selected.clear();
                            opened.clear();
                            adapter.addAll(list);
                        }
                        // Load-more stays on only after a full page; with a pageSize of 20, a
                        // reply of 13 items turns it off.
                        refreshLayout.setEnableLoadMore(list.size() >= pageSize);
                        emptyHandle(R.mipmap.wait_no, R.string.bcore_notify_empty);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onHandleFinish();
                        if (isLoadMore) {
                            page--;
                        }
                        ToastUtil.showShortToast(activity, R.string.common_fail);
                    }
                });
    }

    @Override
    public void onItemClick(int position, View v) {
        // Ignores positions outside the current list.
        if (position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        NotifyModel.Notify item = (NotifyModel.Notify) adapter.getItem(position);
        if (editMode) {
            // remove returns false when the id was not there, so one tap toggles: an id already
            // selected is removed and stays out.
            if (!selected.remove(item.getId())) {
                selected.add(item.getId());
            }
            // The select-all box is checked only when the number of selected ids equals the number
            // of loaded items.
            binding.cbAll.setChecked(selected.size() == adapter.getItemCount());
        } else {
            if (!opened.remove(item.getId())) {
                opened.add(item.getId());
            }
            // Only unread messages are posted as read; closing an unread message while its request
            // is still pending posts again.
            if (!item.isIs_read()) {
                markRead(item);
            }
        }
        adapter.notify(position);
    }

    /**
     * Posts a one-id list; on success marks the item read, lowers unreadCount and redraws the row.
     */
    private void markRead(NotifyModel.Notify item) {
        Map<String, Object> body = new HashMap<>();
        List<Integer> ids = new ArrayList<>();
        ids.add(item.getId());
        body.put("ids", ids);
        Network.createMXServiceApiService().fetchOwnServerPOST(URL_READ, body)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .subscribe(new CommonObserver<MXBaseBean<Object>>() {
                    @Override
                    public void onNext(MXBaseBean<Object> result) {
                        // The isIs_read check stops a second reply for the same item from lowering
                        // unreadCount twice.
                        if (result.getCode() != 0 || item.isIs_read()) {
                            return;
                        }
                        item.setIs_read(true);
                        unreadCount = Math.max(0, unreadCount - 1);
                        // Looked up again because a refresh or delete may have changed the list
                        // while the request ran; a missing item is just not redrawn.
                        int index = adapter.getItems().indexOf(item);
                        if (index >= 0) {
                            adapter.notify(index);
                        }
                    }
                });
    }

    /**
     * Entering or leaving edit mode always clears the selection and the select-all box, then
     * redraws every row.
     */
    private void setEditMode(boolean edit) {
        editMode = edit;
        selected.clear();
        binding.cbAll.setChecked(false);
        adapter.putField(NotifyViewHolder.FIELD_EDIT, edit);
        binding.layoutSelectAll.setVisibility(edit ? View.VISIBLE : View.GONE);
        tvHandle.setText(edit ? R.string.bcore_notify_done : R.string.bcore_notify_edit);
        adapter.notifyDataSetChanged();
    }

    private void selectAll(boolean all) {
        selected.clear();
        if (all) {
            // Only loaded items are selected; pages not yet fetched are not included.
            for (Object item : adapter.getItems()) {
                selected.add(((NotifyModel.Notify) item).getId());
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void deleteSelected() {
        // Nothing selected: a toast and no request.
        if (selected.isEmpty()) {
            ToastUtil.showShortToast(activity, R.string.bcore_notify_select_none);
            return;
        }
        // Copied so the ids later matched against the list are those sent, even if the selection
        // changes while the request runs.
        final List<Integer> ids = new ArrayList<>(selected);
        Map<String, Object> body = new HashMap<>();
        body.put("ids", ids);
        Network.createMXServiceApiService().fetchOwnServerPOST(URL_DELETE, body)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .subscribe(new CommonObserver<MXBaseBean<Object>>() {
                    @Override
                    public void onNext(MXBaseBean<Object> result) {
                        if (result.getCode() != 0) {
                            ToastUtil.showShortToast(activity, result.getMessage() == null ? "" : result.getMessage());
                            return;
                        }
                        // Removes through the iterator while walking the list; each deleted unread
                        // message lowers unreadCount and its id leaves opened.
                        Iterator<Object> it = adapter.getItems().iterator();
                        while (it.hasNext()) {
                            NotifyModel.Notify item = (NotifyModel.Notify) it.next();
                            if (ids.contains(item.getId())) {
                                if (!item.isIs_read()) {
                                    unreadCount = Math.max(0, unreadCount - 1);
                                }
                                opened.remove(item.getId());
                                it.remove();
                            }
                        }
                        // Leaving edit mode also clears the selection and redraws the list after
                        // the removals.
                        setEditMode(false);
                        emptyHandle(R.mipmap.wait_no, R.string.bcore_notify_empty);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the list, selection and edit mode stay as they were.
                        ToastUtil.showShortToast(activity, R.string.common_fail);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Always RESULT_OK with the current count; the toolbar arrow also lands here, and the
        // result is set before the screen finishes.
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY1", unreadCount);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
}
