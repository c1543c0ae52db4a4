/*
 * Shows the seven weekday names from MWEEKS as a list the user can tick. Each row starts ticked if
 * its name is already in SpStore's checked-week list. Tapping a row flips its state. On leaving,
 * by the toolbar back icon or the system back key, back writes the ticked names to SpStore in
 * weekday order and finishes with RESULT_OK for the caller to read.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.x50cleaner;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.R2;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.ui.control.data.PeriodState;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RepetitionPeriodActivity extends AppCompatActivity {
    /**
     * The strings stored through SpStore are these exact names. initData matches saved entries
     * against them by equals, so a saved value that differs in any character is not ticked.
     */
    public static final String[] MWEEKS = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
  @BindView(R2.id.iv_back)
  ImageView ivBack;
  @BindView(R2.id.tv_title)
  TextView tvTitle;
  @BindView(R2.id.iv_add)
  ImageView ivAdd;
  @BindView(R2.id.toolbar)
  RelativeLayout toolbar;
  @BindView(R2.id.recycler_view)
  RecyclerView recyclerView;
    private List<PeriodState> mData;
    private RepetitionPeriodAdapter mPeriodAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repetition_period);
        ButterKnife.bind(this);

        initView();
        // initData must run before initRecyclerView, because the adapter is built on mData. The
        // listener comes after the adapter exists.
        initData();
        initRecyclerView();
        initListener();
    }

    private void initListener() {
        mPeriodAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PeriodState state = mData.get(position);
                // Only the in-memory state changes here. Nothing is saved until back runs.
                state.setChecked(!state.isChecked());
                adapter.notifyItemChanged(position);
            }
        });
    }

    private void initRecyclerView() {
        mPeriodAdapter = new RepetitionPeriodAdapter(mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mPeriodAdapter);
    }

    private void initView() {
        tvTitle.setText(getString(R.string.repeat));
    }

    private void initData() {
        mData = new ArrayList<>();
        for (String mweek : MWEEKS) {
            PeriodState periodState = new PeriodState();
            periodState.setWeek(mweek);
            // The saved list is read once per weekday, and the inner loop stops at the first
            // match, so duplicate saved entries have no extra effect.
            List<String> checkedWeek = SpStore.getInstance().getCheckedWeek();
            for (int i = 0; i < checkedWeek.size(); i++) {
                if (mweek.equals(checkedWeek.get(i))) {
                    periodState.setChecked(true);
                    break;
                }
            }
            mData.add(periodState);
        }
    }


  @OnClick(R2.id.iv_back)
  public void onViewClicked() {
      back();
  }

    /**
     * The default back handling is replaced, so the system back key also saves the selection. back
     * calls finish itself.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        List<String> checkedWeek = new ArrayList<>();
        // The result follows MWEEKS order, not the order of taps. Ticking the third day and then
        // the first saves [first, third]. With nothing ticked, an empty list is saved, and the
        // result is still RESULT_OK.
        for (int i = 0; i < mData.size(); i++) {
            PeriodState periodState = mData.get(i);
            if (periodState.isChecked()) {
                checkedWeek.add(periodState.getWeek());
            }
        }
        SpStore.getInstance().setCheckedWeek(checkedWeek);
        setResult(Activity.RESULT_OK);
        finish();
    }

    private class RepetitionPeriodAdapter extends BaseQuickAdapter<PeriodState, BaseViewHolder> {

        private RepetitionPeriodAdapter(List<PeriodState> data) {
            super(R.layout.item_repetition_period, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PeriodState item) {
            // Ticked rows get the selected icon, others the unselected one. The icon is set on
            // every bind, so recycled rows never keep a stale state.
            if (item != null){
                helper.setImageResource(R.id.iv_check
                        ,item.isChecked() ? R.mipmap.custom_time_selected_icon:R.mipmap.custom_time_unselected_icon);
                helper.setText(R.id.tv_week,item.getWeek());
            }
        }
    }
}
