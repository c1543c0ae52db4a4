/*
 * Screen for picking a city to add. On start it asks the presenter for popular cities and shows
 * them as a title row followed by rows of three. While the query field has focus, typing runs
 * searches, and results replace the list. Tapping a city sends it to the presenter. When the
 * presenter calls addCity back, the city goes into the shared user city model and is returned to
 * the caller as the activity result. Leaving by back is refused while that shared list is empty.
 */
package com.pelralia.watermap352.ui.air;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.watermap352.R;
import com.pelralia.watermap352.base.BaseActivity;
import com.pelralia.watermap352.bean.HotCityEntity;
import com.pelralia.watermap352.model.UserOwnerCityModel;
import com.pelralia.watermap352.ui.air.adapter.HotCityAdapter;
import com.pelralia.watermap352.ui.air.model.HotCityMixModel;
import com.pelralia.watermap352.ui.air.model.HotCityModel;
import com.pelralia.watermap352.ui.air.task.AddCityTask;
import com.pelralia.watermap352.utils.CityStringUtils;
import com.pelralia.threefivetwoaircleaner.util.CommonUtil;
import com.pelralia.watermap352.utils.CustomToastUtils;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;

import java.util.ArrayList;
import java.util.List;

public class AddCityActivity extends BaseActivity implements AddCityTask.View {

    private static final String TAG = "AddCityActivity";

    ImageView ivBack;
    FrameLayout toolbar;

    EditText editQuery;
    ImageView ivClear;

    FrameLayout searchLayout;
    TextView tvCancelSearch;
    LinearLayout llEmptyView;
    LinearLayout llLoadingView;

    RecyclerView recyclerView;

    /**
     * Popular-city rows cached after they load, so the list can be restored whenever search mode
     * ends.
     */
    List<HotCityMixModel> hotCityMixModels = new ArrayList<>();

    /**
     * This exact list object is handed to the adapter, so it must be changed in place with clear
     * and addAll; assigning a new list would leave the adapter showing the old one.
     */
    List<HotCityMixModel> mList = new ArrayList<>();

    List<String> mUserCites = new ArrayList<>();
    private HotCityAdapter mAdapter;
    private String mUserId;

    public static final String PARAM_USER_ID = "param_user_id";

    private AddCityTask.Presenter addCityPresenter;

    /**
     * The caller receives city_name and city_aqi extras from addCity when the result is RESULT_OK.
     */
    public static void startAddCityActivity(Activity activity, String user_id, int REQUEST_CODE) {
        Intent intent = new Intent(activity, AddCityActivity.class);
        intent.putExtra(PARAM_USER_ID, user_id);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_add_city;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initView must run before initRecyclerView, which uses the recyclerView field. The
        // presenter must exist before getHotCity, and mUserId is read before any tap can reach
        // addCity.
        initView();
        SystemBarCompat.tint(this, findViewById(R.id.ll_main));
        StatusBarUtil.setLightMode(this);
        initRecyclerView();
        mUserId = getIntent().getStringExtra(PARAM_USER_ID);
        addCityPresenter = AddCityTask.create(this);
        addCityPresenter.getHotCity();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        toolbar = findViewById(R.id.toolbar);

        editQuery = findViewById(R.id.edit_query);
        ivClear = findViewById(R.id.iv_clear);


        searchLayout = findViewById(R.id.search_layout);
        tvCancelSearch = findViewById(R.id.tv_cancel_search);
        llEmptyView = findViewById(R.id.ll_empty_view);
        llLoadingView = findViewById(R.id.ll_loading_view);

        recyclerView = findViewById(R.id.recycler_view);
    }


    @Override
    protected void initListener() {

        ivClear.setOnClickListener((v) -> {
            editQuery.setText("");

        });

        tvCancelSearch.setOnClickListener((v) -> {
            // Dropping focus runs the focus listener's unfocused branch, which hides the keyboard
            // and brings back the popular list.
            editQuery.clearFocus();

        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        editQuery.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e(TAG, "onFocusChange: " + hasFocus);
                // Gaining focus enters search mode and shows the empty view in place of the list
                // until search results arrive.
                if (hasFocus) {
                    ivClear.setVisibility(View.VISIBLE);

                    searchLayout.setVisibility(View.GONE);
                    tvCancelSearch.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    llEmptyView.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);

                    searchLayout.setVisibility(View.VISIBLE);
                    tvCancelSearch.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    llEmptyView.setVisibility(View.GONE);

                    CommonUtil.hideSoftInput(v);
                    initHotCity();

                }
            }
        });
        editQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text triggers no search, so clearing the field leaves the last results on
                // screen until focus is lost.
                if (s.length() > 0) {
                    addCityPresenter.search(AddCityActivity.this, editQuery.getText().toString().trim());
                }
            }
        });

        editQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (editQuery.length() > 0) {
                        addCityPresenter.search(AddCityActivity.this, editQuery.getText().toString().trim());
                    }
                    // Returning true consumes the search key even when the field is empty, so the
                    // keyboard does not handle it further.
                    return true;
                }
                return false;
            }
        });
    }

    private void initRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new HotCityAdapter(this, mList, mUserCites);

        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnHotAdapterListener(new HotCityAdapter.OnHotAdapterListener() {

            @Override
            public void onItemClick(String city_name) {
                // The tapped name is normalized by CityStringUtils before it is sent, so the
                // presenter may get a different string than the one displayed.
                city_name = CityStringUtils.getCityNameByName(city_name);
                Log.e(TAG, "onItemClick: " + city_name);
                addCity(city_name);
            }

        });
    }

    /**
     * Each result becomes one search-type row holding its city and province. A null or empty list
     * leaves mList empty, and the adapter still gets the keyword.
     */
    private void initSearchCity(List<HotCityEntity> list, String keyWord) {
        mList.clear();
        if (list != null) {
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    HotCityMixModel hotCityMixModel = new HotCityMixModel();
                    // search result item
                    hotCityMixModel.courseType = HotCityMixModel.TYPE_SEARCH_TYPE;
                    HotCityMixModel.SearchCity searchCity = new HotCityMixModel.SearchCity();
                    searchCity.city = list.get(i).getCity_name();
                    searchCity.province = list.get(i).getProvince_name();
                    hotCityMixModel.searchCity = searchCity;
                    mList.add(hotCityMixModel);
                }
            }
        }
        mAdapter.setKeyWord(keyWord);
        mAdapter.notifyDataSetChanged();
    }

    private void initHotCity() {
        // Before the popular cities have loaded, hotCityMixModels is empty, so this just clears
        // the list.
        mList.clear();
        mList.addAll(hotCityMixModels);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * mCity must not be null, because addAll throws on null. A fixed entry is inserted first.
     * Example with cities A, B, C, D: the list becomes [fixed, A, B, C, D]. At i=2 the row (fixed,
     * A, B) is full and is emitted. At i=4, the last index, the partial row (C, D) is emitted. The
     * result is title, (fixed, A, B), (C, D).
     */
    private List<HotCityMixModel> getHotList(List<HotCityEntity> mCity) {
        List<HotCityMixModel> mList = new ArrayList<>();
        //标题
        HotCityMixModel mixModelTitle = new HotCityMixModel();
        mixModelTitle.courseType = HotCityMixModel.TYPE_HOT_CITY_TITLE;
        mList.add(mixModelTitle);

        //热门城市
        List<HotCityEntity> hotCityStringList = new ArrayList<>();
        hotCityStringList.addAll(mCity);

        int cityPosition = 0;

        HotCityEntity hotCityLocation = new HotCityEntity("定位", "");

        hotCityStringList.add(cityPosition, hotCityLocation);

        int infoSize = hotCityStringList.size();
        int itemSize = infoSize / 3;

        // group the cities into rows of three
        HotCityMixModel.LineHotCity rowCity = new HotCityMixModel.LineHotCity();
        for (int i = 0; i < hotCityStringList.size(); i++) {
            switch (i % 3) {
                case 0:
                    rowCity.city1 = hotCityStringList.get(i).getCity_name();
                    break;
                case 1:
                    rowCity.city2 = hotCityStringList.get(i).getCity_name();
                    break;
                case 2:
                    rowCity.city3 = hotCityStringList.get(i).getCity_name();
                    break;
            }

            // The last element always flushes the current row, however many of its slots are
            // filled.
            if (i == hotCityStringList.size() - 1) {
                HotCityMixModel hotCityModel = new HotCityMixModel();
                hotCityModel.courseType = HotCityMixModel.TYPE_LINE_HOT_CITY;
                hotCityModel.lineHotCity = rowCity;
                mList.add(hotCityModel);
            } else {
                // A row is emitted only once all three slots are set. It is copied into a new
                // object and rowCity is reset, so later cities start a fresh row.
                if (!TextUtils.isEmpty(rowCity.city1) && !TextUtils.isEmpty(rowCity.city2) && !TextUtils.isEmpty(rowCity.city3)) {
                    HotCityMixModel hotCityModel = new HotCityMixModel();
                    hotCityModel.courseType = HotCityMixModel.TYPE_LINE_HOT_CITY;
                    hotCityModel.lineHotCity = new HotCityMixModel.LineHotCity();
                    hotCityModel.lineHotCity.city1 = rowCity.city1;
                    hotCityModel.lineHotCity.city2 = rowCity.city2;
                    hotCityModel.lineHotCity.city3 = rowCity.city3;
                    mList.add(hotCityModel);
                    rowCity = new HotCityMixModel.LineHotCity();
                }
            }
        }
        return mList;

    }

    private void addCity(String city_name) {
        // Sends the stored user id and the fixed value 1 to the presenter. The screen closes only
        // when the presenter calls addCity back.
        addCityPresenter.operateCity(mUserId, city_name, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void addCity(String cityname, int aqi) {
        // The city is stored in the shared model before finishing, so the empty-list check in
        // onBackPressed passes from then on.
        UserOwnerCityModel.getInstance().addUserCityEntity(cityname, aqi);
        Intent intent = new Intent();
        intent.putExtra("city_name", cityname);
        intent.putExtra("city_aqi", aqi);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void getHotCitiesListSuccess(List<HotCityEntity> list) {
        // The rows are built and cached before they are shown, so initHotCity can rebuild the list
        // later without another request.
        hotCityMixModels = getHotList(list);
        initHotCity();
    }

    @Override
    public void getSearchCitiesListSuccess(List<HotCityEntity> list, String keyword) {
        if (list != null) {
            if (list.isEmpty()) {
            } else {
            }
        } else {
        }
        // Shows the list and hides the loading view before filling in results, whether the list is
        // null or empty.
        recyclerView.setVisibility(View.VISIBLE);
        llLoadingView.setVisibility(View.GONE);
        initSearchCity(list, keyword);
    }

    @Override
    public void setHotCity(HotCityModel hotCityModel) {

    }

    @Override
    public void setSearchCity(HotCityModel hotCityListenerHotCityModel, String keyword) {

    }

    @Override
    public void showLoadingDialog(String string) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void onBackPressed() {
        // The toolbar back icon also calls this method, so both exits are blocked and show a toast
        // until at least one city exists.
        if (UserOwnerCityModel.getInstance().getUserCityEntityList().isEmpty()) {
            CustomToastUtils.showDefaultToast(this, "请选择一个城市");
        } else {
            super.onBackPressed();
        }
    }
}
