/*
 * Lists the users a device, keyed by a long mac value, is shared with, and lets the owner remove a
 * share or open the screen that adds one. onCreate settles mac first, then builds the presenter
 * and adapter, wires the delete confirmation, pull-to-refresh and the toolbar buttons, and finally
 * starts the first load. The presenter answers through updateShareList, deleteShareListItem,
 * setRefreshing and the loading-dialog methods. mac survives recreation through
 * onSaveInstanceState. A successful add result reloads the list, and each removed share also
 * triggers an in-process devicelistchanged broadcast.
 */
package com.pelralia.threefivetwoaircleaner.ui.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.device.adapter.ShareDevicesAdapter;
import com.pelralia.threefivetwoaircleaner.ui.device.data.ShareDevicesItem;
import com.pelralia.threefivetwoaircleaner.ui.device.task.ShareDevicesTask;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.threefivetwoaircleaner.widget.CommonDialog;
import com.pelralia.threefivetwoaircleaner.widget.EmptySupportRecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;

public class ShareDevicesActivity extends BaseActivity implements View.OnClickListener, ShareDevicesTask.View {

    private LinearLayout ll_empty;
    private SwipeRefreshLayout swipeRefresh;
    private ShareDevicesAdapter shareDevicesAdapter;
    private ShareDevicesTask.Presenter shareDevicesPresenter;
    /**
     * Device key passed to every presenter call and to the add screen, so it must be settled
     * before the first load in onCreate.
     */
    private long mac;
    private WeakReference<AlertDialog> activeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_devices);

        this.ll_empty = findViewById(R.id.ll_empty);
        SystemBarCompat.tint(this, findViewById(R.id.ll_main));
        StatusBarUtil.setLightMode(this);
        // When the extra is missing, the fixed default passed here is used. A saved value read
        // just below takes precedence over both.
        mac = getIntent().getLongExtra("mac", 4L);
        // Saved state overrides the intent so that a recreated activity shows the same device that
        // onSaveInstanceState stored.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("mac")) {
                mac = savedInstanceState.getLong("mac");
            }
        }

        shareDevicesPresenter = ShareDevicesTask.create(this);

        shareDevicesAdapter = new ShareDevicesAdapter(this);
        shareDevicesAdapter.setOnDeleteListener(new ShareDevicesAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int pos, String uid, String name) {
                CommonDialog dialog = new CommonDialog(ShareDevicesActivity.this);
                // The prompt asks to confirm removing the usage permission of the named user. pos
                // and uid are captured here and used only once OK is tapped.
                dialog.setEquipmentName("确定删除"+name+"的使用权限？");
                dialog.setOnClickOkListener(new CommonDialog.OnClickOkListener() {
                    @Override
                    public void clickOk() {
                        // Cancelling the dialog sends nothing. pos is later handed to
                        // deleteShareListItem as the row to remove, so it must still match the
                        // adapter position at that time.
                        shareDevicesPresenter.deleteShare(ShareDevicesActivity.this, pos, mac, uid);
                    }
                });
                dialog.show();
            }
        });

        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.blue);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the same mac. The spinner stays visible until setRefreshing(false)
                // arrives.
                shareDevicesPresenter.loadShares(ShareDevicesActivity.this, mac);
            }
        });
        EmptySupportRecyclerView rvShares = findViewById(R.id.rv_shares);
        rvShares.setLayoutManager(new LinearLayoutManager(this));
        rvShares.setAdapter(shareDevicesAdapter);
        // The recycler view and updateShareList both control the same ll_empty view, so its
        // visibility follows whichever of them ran last.
        rvShares.setEmptyView(findViewById(R.id.ll_empty));

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_add).setOnClickListener(this);

        // Runs after the adapter and swipeRefresh are set up, because the presenter's callbacks
        // use both.
        shareDevicesPresenter.loadShares(this, mac);
    }

    @Override
    protected void onDestroy() {
        if (activeDialog != null) {
            AlertDialog dialog = activeDialog.get();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("mac", mac);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_add) {
            AddShareDeviceActivity.toShare(this, mac);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when all three hold: the request code is AC_ADD, the result is
        // RESULT_OK, and parseIntent accepts the data. A cancelled add or any other request leaves
        // the list unchanged.
        if ((requestCode == AddShareDeviceActivity.AC_ADD) && (resultCode == RESULT_OK)
                && AddShareDeviceActivity.parseIntent(data)) {
            shareDevicesPresenter.loadShares(this, mac);
        }
    }

    public static void toShare(Context context, long mac) {
        Intent intent = new Intent(context, ShareDevicesActivity.class);
        // If this activity is already on top of the task, that instance is reused instead of
        // stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("mac", mac);
        context.startActivity(intent);
    }

    @Override
    public void updateShareList(List<ShareDevicesItem> shareList) {
        shareDevicesAdapter.setShareList(shareList);
        // The adapter receives the list first, even when it is null. Both null and an empty list
        // show the empty layout. For example, a list of two items hides it.
        if (shareList == null || shareList.isEmpty()) {
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            ll_empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void deleteShareListItem(int pos) {
        shareDevicesAdapter.delete(pos);
        // Sent after the row is removed locally, so in-process listeners for devicelistchanged can
        // refresh their own device lists.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("com.pelralia.air352.devicelistchanged"));
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefresh.setRefreshing(refreshing);
    }

    @Override
    public void showLoadingDialog() {
        showProgressDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        dismissProgressDialog();
    }

    @Override
    public String getDescription() {
        return "访问设备分享列表页面";
    }
}
