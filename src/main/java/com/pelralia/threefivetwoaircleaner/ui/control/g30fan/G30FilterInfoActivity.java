/*
 * Shows the filter status screen for one device, identified by a long MAC passed in the launching
 * Intent. On create it asks the filter service for that device's filters, then on the main thread
 * works out which slots are empty. It colours each reported filter's percent label and gathers the
 * names of expired or nearly expired filters. Two shared StringBuilders carry those names from the
 * per-filter painting to the final change-reminder dialog, so they must be filled before that
 * dialog is built. Up to two alert dialogs are tracked through weak references and dismissed when
 * the activity is destroyed.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.g30fan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Filter;
import com.pelralia.threefivetwoaircleaner.model.FilterCategory;
import com.pelralia.threefivetwoaircleaner.model.FilterCategoryManager;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.filter.FilterService;
import com.pelralia.threefivetwoaircleaner.network.http.filter.model.GetFiltersResult;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class G30FilterInfoActivity extends BaseActivity {

    /**
     * True until a filter with position 2 arrives in the current result; read by checkEmpty.
     */
    private boolean isMiddleMissing;
    /**
     * True until a filter with position 1 arrives; position 3 has no such flag, so a missing
     * bottom filter is never reported.
     */
    private boolean isUpperMissing;

    /**
     * The change-reminder dialog, held weakly so this field alone does not keep it alive;
     * onDestroy dismisses it if it is still showing.
     */
    private WeakReference<AlertDialog> activeDialog;
    private WeakReference<AlertDialog> emptyDialog;
    private StringBuilder overs;    // 可显示过期的滤芯
    private StringBuilder filters;  // 可显示即将过期的滤芯

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_g30_filter_info);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        overs = new StringBuilder();
        filters = new StringBuilder();

        // The MAC is read as the long that showFilter(Context, long) stores under "mac"; 4 is
        // returned only when the extra is absent.
        long mac = getIntent().getLongExtra("mac", 4);
        syncDeviceFilter(mac);
    }

    private void syncDeviceFilter(Long mac) {
        Map<String, Object> data = new HashMap<>();
        data.put("token", SpStore.get().getToken());
        // The long is turned into MAC bytes and then into a colon-free string, the form the
        // request sends.
        data.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(mac)));
        // The sign is put last, so getSign receives the map with token and macAddress already in
        // it.
        data.put("sign", MySignature.getSign(data));
        // The request runs on the io scheduler and delivers on the main thread because the
        // callbacks touch views. bindUntilEvent(DESTROY) stops delivery once the activity is
        // destroyed.
        ServiceGenerator.createService(this, FilterService.class)
                .getFilters(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetFiltersResult>() {
                    @Override
                    public void onNext(GetFiltersResult model) {
                        // This local list shadows the field named filters; the field builder is
                        // not touched here.
                        List<Filter> filters = model.getList();
                        showAllFilter(filters);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null list makes showAllFilter show the failure toast and return
                        // without painting anything.
                        showAllFilter(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showAllFilter(List<Filter> filters) {
        if (filters == null) {
            Toast.makeText(this, "获取滤芯失败，请退出当前页面重试", Toast.LENGTH_SHORT).show();
            return;
        }

        // Both slots are assumed empty, and a filter whose position is 1 or 2 clears its flag.
        // Position 3 and unknown positions change nothing.
        isMiddleMissing = true;
        isUpperMissing = true;
        for (Filter filter : filters) {
            switch (filter.getPosition()) {
                case 1:
                    isUpperMissing = false;
                    break;
                case 2:
                    isMiddleMissing = false;
                    break;
                case 3:
                default:
                    break;
            }
        }

        // The empty-slot warning is shown first. showFilterChangeDialog must follow the loop,
        // because showFilter fills overs and filters, which that dialog reads.
        showEmpty(checkEmpty());
        for (Filter filter : filters) {
            showFilter(filter);
        }
        showFilterChangeDialog();
    }

    /**
     * Builds the empty-slot message. With both flags set it yields "请检查初中、高效过滤器状态。". With neither
     * set, it returns an empty builder, and showEmpty shows nothing.
     */
    private StringBuilder checkEmpty() {
        StringBuilder builder = new StringBuilder();

        if (isMiddleMissing) {
            builder.append("初中");
        }
        if (isUpperMissing) {
            if (builder.length() > 0) {
                builder.append("、");
            }
            builder.append("高");
        }

        if (builder.length() > 0) {
            builder.append("效过滤器状态。");
            builder.insert(0, "请检查");
        }
        return builder;
    }

    private void showEmpty(StringBuilder builder) {
        if (builder != null && builder.length() > 0) {
            AlertDialog dialog = new AlertDialog.Builder(G30FilterInfoActivity.this)
                    .setMessage(builder.toString())
                    .setPositiveButton(R.string.air_confirm, null)
                    .create();

            // This dialog is tracked on its own, so a later dialog does not replace this
            // reference.
            emptyDialog = new WeakReference<>(dialog);
            dialog.show();
        }
    }

    private void showFilter(Filter filter) {
        if (filter == null) {
            return;
        }

        // 将百分比限制在 0~100 之间
        if (filter.getPercent() < 0) {
            filter.setPercent(0);
        } else if (filter.getPercent() > 100) {
            filter.setPercent(100);
        }

        // By this point the percent is within 0..100, so a value of 120 is shown as 100%. Position
        // 1 uses the top image view, positions 2 and 3 use the middle and bottom labels, and other
        // positions are not drawn.
        switch (filter.getPosition()) {
            case 1:
                showTopState(filter);
                break;
            case 2:
                showState(findViewById(R.id.tv_filter_middle), filter);
                break;
            case 3:
                showState(findViewById(R.id.tv_filter_bottom), filter);
                break;
            default:
                break;
        }
    }

    // 顶部滤芯使用背景图片显示，和中下滤芯不同，需要单独分开处理
    private void showTopState(Filter filter) {
        if (filter.getPercent() < 0 || filter.getPercent() > 100) {
            return;
        }

        TextView textView = findViewById(R.id.tv_filter_top);
        // Percent 0 or less goes red and is added to overs. 1 to 5 goes red and is added to
        // filters, so 3 is listed as nearly expired. 6 to 15 goes orange, and above 15 goes blue.
        if (filter.getPercent() <= 5) {
            textView.setBackground(getResources().getDrawable(R.drawable.g30_red));
            if (filter.getPercent() <= 0) {
                addResult(overs, filter);
            } else {
                addResult(filters, filter);
            }
        } else if (filter.getPercent() <= 15) {
            textView.setBackground(getResources().getDrawable(R.drawable.g30_orange));
        } else {
            textView.setBackground(getResources().getDrawable(R.drawable.g30_blue));
        }

        textView.setText(filter.getPercent() + "%");
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same thresholds and lists as showTopState, but sets a plain background colour
     * instead of a drawable.
     */
    private void showState(TextView textView, Filter filter) {
        if (filter.getPercent() < 0 || filter.getPercent() > 100) {
            return;
        }

        if (filter.getPercent() <= 5) {
            textView.setBackgroundColor(getResources().getColor(R.color.g30_filter_red));
            if (filter.getPercent() <= 0) {
                addResult(overs, filter);
            } else {
                addResult(filters, filter);
            }
        } else if (filter.getPercent() <= 15) {
            textView.setBackgroundColor(getResources().getColor(R.color.g30_filter_orange));
        } else {
            textView.setBackgroundColor(getResources().getColor(R.color.g30_filter_blue));
        }

        textView.setText(filter.getPercent() + "%");
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Appends the category name found for the filter's brand, comma-separated, so two hits give
     * "A,B". An unknown brand or a null builder adds nothing, and the latter happens after
     * onDestroy clears the builders.
     */
    private void addResult(StringBuilder builder, Filter filter) {
        FilterCategoryManager manager = FilterCategoryManager.getInstance();
        FilterCategory category = manager.getCategoryByBrand(filter.getBrand());
        if (category == null || builder == null) {
            return;
        }

        if (builder.length() > 0) {
            builder.append(",");
        }
        builder.append(category.getName());
    }

    /**
     * The expired text comes before the nearly-expired text in one message. If both lists are
     * empty, no dialog is created and activeDialog keeps its previous value.
     */
    public void showFilterChangeDialog() {
        StringBuilder builder = new StringBuilder();
        if (overs != null && overs.length() > 0) {
            builder.append(overs);
            builder.append("寿命已到期，请及时更换！");
        }
        if (filters != null && filters.length() > 0) {
            builder.append(filters);      // "XXX" or "A,B"
            builder.append("寿命即将到期，请及时更换！");
        }

        if (builder.length() <= 0) {
            return;
        }

        AlertDialog dialog = new AlertDialog.Builder(G30FilterInfoActivity.this)
                .setMessage(builder.toString())
                .setPositiveButton(R.string.air_confirm, null)
                .create();

        activeDialog = new WeakReference<>(dialog);
        dialog.show();
    }

    /**
     * Starts this screen for the given MAC. FLAG_ACTIVITY_SINGLE_TOP avoids stacking a second copy
     * when it is already on top.
     */
    public static void showFilter(Context context, long mac) {
        Intent intent = new Intent(context, G30FilterInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("mac", mac);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each dialog is dismissed only if its reference is still live and it is showing, so a
        // collected or already closed dialog is skipped.
        if (activeDialog != null) {
            AlertDialog dialog = activeDialog.get();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        activeDialog = null;

        if (emptyDialog != null) {
            AlertDialog dialog = emptyDialog.get();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        emptyDialog = null;

        // Clearing the builders makes later addResult and showFilterChangeDialog calls no-ops
        // through their null checks.
        filters = null;
        overs = null;
    }

    @Override
    public String getDescription() {
        return null;
    }
}
