/*
 * Shows the remaining life of the three filter slots of one device, identified by a MAC packed
 * into a long, and opens the change screen for a tapped slot. On create it reads the MAC, then
 * after a 500 ms delay loads the filter categories and, once they arrive, the device's filters,
 * painting each slot's percentage and colour. Slots the server leaves out are drawn as 0%. A
 * successful result from the change screen is handed to the choose-task presenter, whose View
 * callbacks drive a countdown dialog and, through showNewFilter, reload the display. The MAC is
 * saved to instance state so a recreated activity keeps its device.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Filter;
import com.pelralia.threefivetwoaircleaner.model.FilterCategory;
import com.pelralia.threefivetwoaircleaner.model.FilterCategoryManager;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.filter.FilterService;
import com.pelralia.threefivetwoaircleaner.network.http.filter.model.GetFilterCategoryListResult;
import com.pelralia.threefivetwoaircleaner.network.http.filter.model.GetFiltersResult;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.ui.WebViewActivity;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.cleaner.AirCleanerFilterChangeActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.task.AirCleanerFilterChooseTask;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class X83ChangeFilterActivity extends BaseActivity implements AirCleanerFilterChooseTask.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;

    @BindView(R.id.filter_top_layout)
    FrameLayout filterTopLayout;
    @BindView(R.id.tv_filter_top)
    TextView tvFilterTop;
    @BindView(R.id.tv_filter_top_percent)
    TextView tvFilterTopPercent;
    @BindView(R.id.filter_top_bg)
    LinearLayout filterTopBg;
    @BindView(R.id.filter_middle_layout)
    FrameLayout filterMiddleLayout;
    @BindView(R.id.tv_filter_middle)
    TextView tvFilterMiddle;
    @BindView(R.id.tv_filter_middle_percent)
    TextView tvFilterMiddlePercent;
    @BindView(R.id.filter_middle_bg)
    LinearLayout filterMiddleBg;
    @BindView(R.id.filter_bottom_layout)
    FrameLayout filterBottomLayout;
    @BindView(R.id.tv_filter_bottom)
    TextView tvFilterBottom;
    @BindView(R.id.tv_filter_bottom_percent)
    TextView tvFilterBottomPercent;
    @BindView(R.id.filter_bottom_bg)
    LinearLayout filterBottomBg;
    @BindView(R.id.buy_filter)
    ImageView buyFilter;
    @BindView(R.id.ll_equipment_bg)
    LinearLayout llEquipmentBg;

    /**
     * Countdown dialog shown while the presenter changes a filter. It is indeterminate and not
     * cancelable, so it stays up until dismissAddingDialog runs or the activity is destroyed.
     */
    private ProgressDialog addingDialog;

    private AirCleanerFilterChooseTask.Presenter choosePresenter;


    /**
     * Device MAC packed into a long; it is turned into an address string only when building the
     * filters request.
     */
    private long mDeviceMac;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x83_change_filter);
        ButterKnife.bind(this);
        SystemBarCompat.tint(this, findViewById(R.id.ll_main));
        StatusBarUtil.setLightMode(this);

        // Falls back to 4 when the intent has no "mac" extra. A value in savedInstanceState
        // overrides the intent, so recreation keeps the same device.
        mDeviceMac = getIntent().getLongExtra("mac", 4L);
        if (savedInstanceState != null && savedInstanceState.containsKey("mac")) {
            mDeviceMac = savedInstanceState.getLong("mac");
        }
        // Starts the delayed category-then-filter load that paints the three slots; the presenter
        // is asked separately for this device's filters just below.
        checkFilters(this);
        //filter
        choosePresenter = AirCleanerFilterChooseTask.create(this, this);
        choosePresenter.getFilters(this, mDeviceMac);
        addingDialog = new ProgressDialog(this);
        addingDialog.setIndeterminate(true);
        addingDialog.setCancelable(false);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a still-showing dialog first so it is not left attached to the window being
        // destroyed.
        if (addingDialog != null && addingDialog.isShowing()) {
            addingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public String getDescription() {
        return "设置页面更换滤芯";
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that onCreate reads back.
        outState.putLong("mac", mDeviceMac);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // The persistable overload writes the same key, so either save path keeps the MAC.
        outState.putLong("mac", mDeviceMac);
    }

    @OnClick({R.id.iv_back, R.id.filter_top_layout, R.id.filter_middle_layout, R.id.filter_bottom_layout, R.id.buy_filter})
    public void onViewClicked(View view) {
        // Slot positions 1, 2 and 3 passed to chooseFilter are the same values Filter.getPosition
        // uses for top, middle and bottom.
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.filter_top_layout) {
            chooseFilter(1);
        } else if (id == R.id.filter_middle_layout) {
            chooseFilter(2);
        } else if (id == R.id.filter_bottom_layout) {
            chooseFilter(3);
        } else if (id == R.id.buy_filter) {
            // Opens the purchase page in the in-app web view with a fixed title; the trailing 2 is
            // passed through to WebViewActivity unchanged.
            WebViewActivity.toWeb(this, "滤芯购买", "https://item.jd.com/4513140.html",2);
        }
    }


    private void chooseFilter(int position) {
        // Passes the slot position and device MAC; onActivityResult handles the CHANGE request
        // code.
        AirCleanerFilterChangeActivity.toChangeFilter(this, position,mDeviceMac);
    }


    public static void toX83ChangeFilterActivity(Context context,long macAdress) {
        Intent It = new Intent(context, X83ChangeFilterActivity.class);
        // With SINGLE_TOP, an instance already on top is reused, so onCreate does not run again
        // and the new "mac" extra is not read.
        It.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        It.putExtra("mac", macAdress);
        context.startActivity(It);
    }

    public void checkFilters(final RxBaseActivity context) {
        // A null context does nothing; the context also supplies the service and the lifecycle
        // binding.
        if (context == null) return;
        // The Handler uses the calling thread's looper, so when called from the activity the body
        // runs on the main thread after 500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                // Signature is computed over an empty map, so the category request carries only
                // the sign.
                params.put("sign", MySignature.getSign(params));
                FilterService service = ServiceGenerator.createService(context, FilterService.class);
                // Categories are fetched first because the filter loop below resolves each
                // filter's brand to a category name through FilterCategoryManager, which this
                // result updates.
                service.getFilterCategories(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(context.<GetFilterCategoryListResult>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new DefaultObserver<GetFilterCategoryListResult>() {
                            @Override
                            public void onNext(GetFilterCategoryListResult result) {
                                FilterCategoryManager.getInstance().update(result.getList());
                                // get filters
                                Map<String, Object> params = new HashMap<>();
                                params.put("token", SpStore.get().getToken());
                                // The long MAC is converted to bytes and then to an address string
                                // without colons.
                                params.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(mDeviceMac)));
                                // sign is put last so it is computed over the token and macAddress
                                // already in the map.
                                params.put("sign", MySignature.getSign(params));//本地计算的一段签名
                                FilterService service = ServiceGenerator.createService(context, FilterService.class);
                                service.getFilters(params)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .compose(context.<GetFiltersResult>bindUntilEvent(ActivityEvent.DESTROY))
                                        .subscribe(new DefaultObserver<GetFiltersResult>() {
                                            @Override
                                            public void onNext(GetFiltersResult result) {
                                                List<Filter> list = result.getList();
                                                // A null list leaves all three slots as they were,
                                                // while an empty list marks every slot as missing.
                                                if (list != null) {
                                                    StringBuilder filterKA = new StringBuilder();
                                                    boolean topFilterGet = false;
                                                    boolean middleFilterGet = false;
                                                    boolean bottomFilterGet = false;
                                                    // Each non-null filter sets its slot's found flag
                                                    // and is painted. When its category is known, a
                                                    // warning is added for percent 0 or less (expired)
                                                    // or 1 to 5 (nearly expired). For example, 0 gives
                                                    // the expired text, 4 the near-expiry text, and 6
                                                    // nothing.
                                                    for (Filter filter : list) {
                                                        if (filter != null) {
                                                            if (filter.getPosition() == 1) {
                                                                topFilterGet = true;
                                                            } else if (filter.getPosition() == 2) {
                                                                middleFilterGet = true;
                                                            } else if (filter.getPosition() == 3) {
                                                                bottomFilterGet = true;
                                                            }
                                                            // showFilter clamps the filter's percent in place
                                                            // before the check below, so a -3 reaches it as 0
                                                            // and takes the expired branch.
                                                            showFilter(filter);
                                                            FilterCategory filterCategory = FilterCategoryManager.getInstance().getCategoryByBrand(filter.getBrand());
                                                            if (filterCategory != null) {
                                                                if (filter.getPercent() <= 0) {
                                                                    filterKA.append(filterCategory.getName()).append("滤芯寿命已到期，请及时更换！");
                                                                } else if (filter.getPercent() <= 5) {
                                                                    filterKA.append(filterCategory.getName()).append("寿命即将到期，请及时更换！");
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Any slot with no filter from the server is drawn
                                                    // as used up (0%, red) instead of keeping its
                                                    // previous text.
                                                    if (!topFilterGet) {
                                                        showMissingFilterAsZero(1);
                                                    }
                                                    if (!middleFilterGet) {
                                                        showMissingFilterAsZero(2);
                                                    }
                                                    if (!bottomFilterGet) {
                                                        showMissingFilterAsZero(3);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }, 500);
    }

    /**
     * Clamps percent into 0..100 by writing back to the filter itself, then routes by position to
     * that slot's pair of text views. Positions other than 1 to 3 are ignored.
     */
    private void showFilter(Filter filter) {
        if (filter == null) return;
        if (filter.getPercent() < 0) {
            filter.setPercent(0);
        } else if (filter.getPercent() > 100) {
            filter.setPercent(100);
        }
        int position = filter.getPosition();
        if (position == 1) {
            showState(tvFilterTop, tvFilterTopPercent, filter);
        } else if (position == 2) {
            showState(tvFilterMiddle, tvFilterMiddlePercent, filter);
        } else if (position == 3) {
            showState(tvFilterBottom, tvFilterBottomPercent, filter);
        }
    }

    /**
     * Picks backgrounds by remaining percent and writes the number plus a "%" label into the two
     * text views showFilter chose for the slot.
     */
    private void showState(TextView tvMiddle, TextView tvFilterMiddlePercent, Filter filter) {
        if (filter == null) {
            return;
        }
        // Clamped again locally, so a caller passing an out-of-range value still gets 0..100.
        int percent = filter.getPercent();
        if (percent < 0) {
            percent = 0;
        } else if (percent > 100) {
            percent = 100;
        }
        // 0 to 5 gives a red layout and red bar, 6 to 15 a yellow layout, and 16 to 100 a blue
        // layout; the last two both use the blue bar image. For example, 12 gives yellow and 40
        // gives blue.
        if (percent <= 5) {//0~5
            int position = filter.getPosition();
            if (position == 1) {
                filterTopLayout.setBackgroundResource(R.mipmap.bg_gradient_filter_red);
                filterTopBg.setBackgroundResource(R.mipmap.ic_gradient_filter_red);
            } else if (position == 2) {
                filterMiddleLayout.setBackgroundResource(R.mipmap.bg_gradient_filter_red);
                filterMiddleBg.setBackgroundResource(R.mipmap.ic_gradient_filter_red);
            } else if (position == 3) {
                filterBottomLayout.setBackgroundResource(R.mipmap.bg_gradient_filter_red);
                filterBottomBg.setBackgroundResource(R.mipmap.ic_gradient_filter_red);
            }

        } else if (percent <= 15) { //6~15
            int position = filter.getPosition();
            if (position == 1) {
                filterTopLayout.setBackgroundResource(R.mipmap.bg_gradient_filter_yellow);
                filterTopBg.setBackgroundResource(R.mipmap.x50_detail_remain_blue);
            } else if (position == 2) {
                filterMiddleLayout.setBackgroundResource(R.mipmap.bg_gradient_filter_yellow);
                filterMiddleBg.setBackgroundResource(R.mipmap.x50_detail_remain_blue);
            } else if (position == 3) {
                filterBottomLayout.setBackgroundResource(R.mipmap.bg_gradient_filter_yellow);
                filterBottomBg.setBackgroundResource(R.mipmap.x50_detail_remain_blue);
            }
        } else {//16~100
            int position = filter.getPosition();
            if (position == 1) {
                filterTopLayout.setBackgroundResource(R.mipmap.bg_gradient_filter_blue);
                filterTopBg.setBackgroundResource(R.mipmap.x50_detail_remain_blue);
            } else if (position == 2) {
                filterMiddleLayout.setBackgroundResource(R.mipmap.bg_gradient_filter_blue);
                filterMiddleBg.setBackgroundResource(R.mipmap.x50_detail_remain_blue);
            } else if (position == 3) {
                filterBottomLayout.setBackgroundResource(R.mipmap.bg_gradient_filter_blue);
                filterBottomBg.setBackgroundResource(R.mipmap.x50_detail_remain_blue);
            }
        }
        tvMiddle.setText(String.valueOf(percent));
        tvFilterMiddlePercent.setText("%");
        // Only the number view is made visible; the "%" view's visibility is left as it is.
        tvMiddle.setVisibility(View.VISIBLE);
    }


    /**
     * Paints a slot exactly like a 0% filter in showState, for positions absent from the server
     * list.
     */
    private void showMissingFilterAsZero(int position) {
        if (position == 1) {
            filterTopLayout.setBackgroundResource(R.mipmap.bg_gradient_filter_red);
            filterTopBg.setBackgroundResource(R.mipmap.ic_gradient_filter_red);
            tvFilterTop.setText("0");
            tvFilterTopPercent.setText("%");
            tvFilterTop.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            filterMiddleLayout.setBackgroundResource(R.mipmap.bg_gradient_filter_red);
            filterMiddleBg.setBackgroundResource(R.mipmap.ic_gradient_filter_red);
            tvFilterMiddle.setText("0");
            tvFilterMiddlePercent.setText("%");
            tvFilterMiddle.setVisibility(View.VISIBLE);
        } else if (position == 3) {
            filterBottomLayout.setBackgroundResource(R.mipmap.bg_gradient_filter_red);
            filterBottomBg.setBackgroundResource(R.mipmap.ic_gradient_filter_red);
            tvFilterBottom.setText("0");
            tvFilterBottomPercent.setText("%");
            tvFilterBottom.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Appends the filter's category name to sb, with a comma before every entry after the first.
     * Nothing is appended when the brand has no known category or sb is null.
     */
    private void addResult(StringBuilder sb, Filter filter) {
        FilterCategory category = FilterCategoryManager.getInstance().getCategoryByBrand(filter.getBrand());
        if (category != null && sb != null) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(category.getName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result is acted on; cancelled results and other request codes are
        // ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case AirCleanerFilterChangeActivity.CHANGE:
                    Filter filter = AirCleanerFilterChangeActivity.parseIntent(data);
                    if (filter != null) {
                        // The presenter reports progress and the outcome back through the View
                        // callbacks below.
                        choosePresenter.addFilter(this, filter);
                    }
                    break;
            }
        }
    }

    @Override
    public void showAddingDialog(int second) {
        // Message shows the remaining seconds, formatted with the default locale.
        addingDialog.setMessage(String.format(Locale.getDefault(), "正在更换滤芯，剩余%ds", second));
        addingDialog.show();
    }

    @Override
    public void updateAddingDialogProgress(int second) {
        // Only rewrites the message; the dialog is visible only if showAddingDialog has already
        // shown it.
        addingDialog.setMessage(String.format(Locale.getDefault(), "正在更换滤芯，剩余%ds", second));

    }

    @Override
    public void dismissAddingDialog() {
        // Guarded so a dismiss while nothing is showing does nothing.
        if (addingDialog.isShowing()) {
            addingDialog.dismiss();
        }
    }

    @Override
    public void refreshFilterDisplay(List<Filter> currentFilters) {

    }

    @Override
    public void showFilterChangeDialog(StringBuilder sb, StringBuilder kaName) {

    }

    @Override
    public void showNewFilter(Filter filter) {
        // Instead of drawing the returned filter, reloads categories and filters from the server
        // after the usual 500 ms delay.
        checkFilters(this);
    }

    @Override
    public void showLoadingDialog() {
        // Uses the base activity's progress dialog, which is separate from addingDialog.
        showProgressDialog();

    }

    @Override
    public void dismissLoadingDialog() {
        dismissProgressDialog();
    }
}
