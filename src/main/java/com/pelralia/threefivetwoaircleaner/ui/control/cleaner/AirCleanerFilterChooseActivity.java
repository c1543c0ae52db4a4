/*
 * Screen showing the three filter slots of one air cleaner identified by a long mac, each slot
 * either showing a filter's remaining life or offering to add one. On creation it builds a holder
 * per slot and shows all slots empty. It then asks the presenter for the device's filters, and the
 * presenter reports back through the View callbacks. Tapping a slot opens the change screen with a
 * 1-based slot number. A successful result from that screen is passed to the presenter to add the
 * filter, while a progress dialog counts down the remaining seconds. The filters array and
 * filterHolders are indexed 0 to 2 by getPosition() minus one.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.cleaner;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Filter;
import com.pelralia.threefivetwoaircleaner.model.FilterCategory;
import com.pelralia.threefivetwoaircleaner.model.FilterCategoryManager;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.task.AirCleanerFilterChooseTask;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

public class AirCleanerFilterChooseActivity extends BaseActivity
        implements View.OnClickListener, AirCleanerFilterChooseTask.View{

    /**
     * Device identifier passed from the intent or restored from saved state; every presenter call
     * and the change screen use it.
     */
    private long mac;

    private static final String EXTRA_KEY_MAC = "mac";

    private AirCleanerFilterChooseTask.Presenter choosePresenter;
    private FilterHolder[] filterHolders;
    private Filter[] filters;
    private ProgressDialog addingDialog;
    /**
     * Weak so that holding the last shown alert does not keep it alive; onDestroy uses it to
     * dismiss a dialog that is still showing.
     */
    private WeakReference<AlertDialog> activeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aircleaner_filter_choose);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rl_filter_1).setOnClickListener(this);
        findViewById(R.id.rl_filter_2).setOnClickListener(this);
        findViewById(R.id.rl_filter_3).setOnClickListener(this);

        addingDialog = new ProgressDialog(this);
        addingDialog.setIndeterminate(true);
        addingDialog.setCancelable(false);

        Intent intent = getIntent();
        // Falls back to 4 when the extra is absent; a value saved before recreation then overrides
        // the intent value.
        mac = intent.getLongExtra(EXTRA_KEY_MAC, 4L);
        if (savedInstanceState != null) {
            mac = savedInstanceState.getLong(EXTRA_KEY_MAC);
        }

        choosePresenter = AirCleanerFilterChooseTask.create(this,this);

        // The holders must exist before refreshFilterDisplay runs below, because that method calls
        // update on each of them.
        filterHolders = new FilterHolder[3];
        filterHolders[0] = new FilterHolder(0);
        filterHolders[1] = new FilterHolder(1);
        filterHolders[2] = new FilterHolder(2);
        filters = new Filter[3];

        // Passing null shows all three slots as empty until the presenter returns the real
        // filters.
        refreshFilterDisplay(null);

        //获取设备中具有的3颗滤芯
        choosePresenter.getFilters(this,mac);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(EXTRA_KEY_MAC,mac);
    }

    @Override
    protected void onDestroy() {
        if (activeDialog != null) {
            AlertDialog ac = activeDialog.get();
            if (ac != null && ac.isShowing()) {
                ac.dismiss();
            }
        }
        dismissAddingDialog();
        if (choosePresenter != null) {
            choosePresenter.exit();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.rl_filter_1) {
            chooseFilter(filters[0],0);
        } else if (id == R.id.rl_filter_2) {
            chooseFilter(filters[1],1);
        } else if (id == R.id.rl_filter_3) {
            chooseFilter(filters[2],2);
        }
    }

    /**
     * 点击了滤芯，跳转到滤芯更换页。
     * @param filter 滤芯信息
     * @param position 选中滤芯的位置
     */
    private void chooseFilter(Filter filter, int position){
        // A present filter's 1-based position replaces the tapped index, and the increment makes
        // the result 1-based either way: an empty third slot (index 2) gives 3, and a filter whose
        // getPosition is 2 gives 1 and then 2.
        if(filter != null) {
            position = filter.getPosition() - 1;
        }
        position++;
        AirCleanerFilterChangeActivity.toChangeFilter(this, position, mac);
    }

    /**
     * 跳转到空气净化器滤芯选择页
     * @param context
     * @param mac 设备mac
     */
    public static void toChooseFilter(Context context, long mac){
        Intent intent = new Intent(context, AirCleanerFilterChooseActivity.class);
        // SINGLE_TOP reuses this screen if it is already on top instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(AirCleanerFilterChooseActivity.EXTRA_KEY_MAC,mac);
        context.startActivity(intent);
    }

    @Override
    public void refreshFilterDisplay(List<Filter> filters) {
        // Clearing all slots first means a slot absent from the new list shows as empty instead of
        // keeping a stale filter.
        for(int i = 0; i < this.filters.length; i++){
            this.filters[i] = null;
        }
        if(filters != null) {
            for (Filter filter : filters) {
                // Expects getPosition between 1 and 3; a filter at position 1 lands in index 0.
                int position = filter.getPosition() - 1;
                this.filters[position] = filter;
            }
        }
        for(int i = 0; i < this.filters.length; i++) {
            filterHolders[i].update(this.filters[i]);
        }
    }

    @Override
    public void showAddingDialog(int passTime) {
        // The message shows the remaining seconds; updateAddingDialogProgress rewrites it while
        // the dialog stays open.
        addingDialog.setMessage(String.format(Locale.getDefault(),"正在更换滤芯，剩余%ds",passTime));
        addingDialog.show();
    }

    @Override
    public void updateAddingDialogProgress(int passTime) {
        addingDialog.setMessage(String.format(Locale.getDefault(),"正在更换滤芯，剩余%ds",passTime));
    }

    @Override
    public void dismissAddingDialog() {
        // Guarded because onDestroy calls this even when the dialog was never shown.
        if (addingDialog.isShowing()) {
            addingDialog.dismiss();
        }
    }

    @Override
    public void showNewFilter(Filter newFilter) {
        // Only the one slot named by the filter's position is redrawn, and the change event is
        // recorded only when a filter arrives.
        if (newFilter != null) {
            int position = newFilter.getPosition() - 1;
            filters[position] = newFilter;
            filterHolders[position].update(newFilter);
            TalkingDataUtil.changeFilter();
        }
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
    public void showFilterChangeDialog(StringBuilder nearTilFilter, StringBuilder tilFilter) {
        StringBuilder sb = new StringBuilder();
        // Expired filter names come first, then nearly expired ones; either builder may be null or
        // empty.
        if (tilFilter != null && tilFilter.length() > 0) {
            sb.append(tilFilter).append("寿命已到期，请及时更换！");
        }
        if (nearTilFilter != null && nearTilFilter.length() > 0) {
            sb.append(nearTilFilter).append("寿命即将到期，请及时更换！");
        }
        // With nothing expired or near expiry, no dialog is shown.
        if (sb.length() <= 0) {
            return;
        }

        AlertDialog ad = new AlertDialog.Builder(this)
                .setMessage(sb.toString())
                .setPositiveButton(R.string.air_confirm, null)
                .create();
        activeDialog = new WeakReference<>(ad);
        ad.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the change screen carries a filter; parseIntent can still
        // return null, in which case nothing is added.
        if (requestCode == AirCleanerFilterChangeActivity.CHANGE
                && resultCode == RESULT_OK){
            Filter filter = AirCleanerFilterChangeActivity.parseIntent(data);
            if(filter != null) {
                choosePresenter.addFilter(this, filter);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Aborts any add in progress before closing, so the presenter stops work for a screen that
        // is going away.
        choosePresenter.abortAddFilter(this);
        finish();
    }

    @Override
    public String getDescription() {
        return "访问X83空气净化器滤芯列表页面";
    }


    class FilterHolder{

        private RelativeLayout rlFilter;
        private ImageView ivLogo;
        private TextView tvName;
        private TextView tvLife;
        private TextView tvAdd;

        /**
         * Binds one holder to the numbered views of slot 0, 1 or 2; any other position leaves
         * every field null.
         */
        FilterHolder(int position){
            switch (position){
                case 0:
                    rlFilter = findViewById(R.id.rl_filter_1);
                    ivLogo = findViewById(R.id.iv_logo_1);
                    tvName = findViewById(R.id.tv_name_1);
                    tvLife = findViewById(R.id.tv_life_1);
                    tvAdd = findViewById(R.id.tv_add_1);
                    break;
                case 1:
                    rlFilter = findViewById(R.id.rl_filter_2);
                    ivLogo = findViewById(R.id.iv_logo_2);
                    tvName = findViewById(R.id.tv_name_2);
                    tvLife = findViewById(R.id.tv_life_2);
                    tvAdd = findViewById(R.id.tv_add_2);
                    break;
                case 2:
                    rlFilter = findViewById(R.id.rl_filter_3);
                    ivLogo = findViewById(R.id.iv_logo_3);
                    tvName = findViewById(R.id.tv_name_3);
                    tvLife = findViewById(R.id.tv_life_3);
                    tvAdd = findViewById(R.id.tv_add_3);
                    break;
            }
        }

        void update(Filter filter){
            // An empty slot hides the filter details, shows the add prompt and uses the blue
            // background.
            if(filter == null) {
                ivLogo.setVisibility(View.INVISIBLE);
                tvName.setVisibility(View.INVISIBLE);
                tvLife.setVisibility(View.INVISIBLE);
                tvAdd.setVisibility(View.VISIBLE);
                rlFilter.setBackgroundColor(ActivityCompat.getColor(AirCleanerFilterChooseActivity.this,R.color.blue));
            }else{
                ivLogo.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.VISIBLE);
                tvLife.setVisibility(View.VISIBLE);
                tvAdd.setVisibility(View.INVISIBLE);
                List<FilterCategory> catList = FilterCategoryManager.getInstance()
                        .getFilterCategories();
                FilterCategory cat = null;
                // Looks up the category by brand for the name and total life; if no brand matches,
                // the details become visible but keep their previous text and background.
                for(FilterCategory temp: catList){
                    if(temp.getBrand().equals(filter.getBrand())){
                        cat = temp;
                        break;
                    }
                }
                if (cat != null) {
                    int totalMin = cat.getLifeTimeTotal();
                    int usedMin = filter.getFilterLife();
                    // Remaining percent uses integer division. For example, total 1000 and used
                    // 900 give 900*100/1000 = 90, so the result is 10. Use beyond the total makes
                    // it negative, which is clamped to 0.
                    int percent = 100 - usedMin * 100 / totalMin;
                    if (percent < 0) {
                        percent = 0;
                    } else if (percent > 100) {
                        percent = 100;
                    }
                    tvName.setText(cat.getName());
                    tvLife.setText(String.format(Locale.getDefault(),"%d",percent)+"%");
                    // Above 15 percent the slot is blue, from 6 to 15 it is orange, and at 5 or
                    // below it is red, so the earlier example of 10 shows orange.
                    if (percent > 5 && percent <= 15) {
                        rlFilter.setBackgroundColor(ActivityCompat.getColor(AirCleanerFilterChooseActivity.this,R.color.orange));
                    } else if (percent <= 5) {
                        rlFilter.setBackgroundColor(ActivityCompat.getColor(AirCleanerFilterChooseActivity.this,R.color.red));
                    } else {
                        rlFilter.setBackgroundColor(ActivityCompat.getColor(AirCleanerFilterChooseActivity.this,R.color.blue));
                    }
                }
            }
        }

    }
}
