/*
 * Shows a bar chart of seven daily readings for one device, drawing CO2, temperature or humidity
 * according to the type it was created with. newInstance stores the type and device MAC both in
 * fields and in the argument bundle. onViewCreated reads them back from the bundle, sets the bar
 * style, looks up the device and asks SevenDaysPmManager for its seven-day data. The callback
 * builds x-axis labels from the outdoor entries, fills each bar from the indoor entry whose day,
 * formatted as MM/dd, matches that label, and then redraws the BarView.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.g30fan;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.http.parameter.model.SevenDaysPmResult;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.device.task.presenter.SevenDaysPmManager;
import com.pelralia.threefivetwoaircleaner.widget.chart.BarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class G30BarFragment extends Fragment {
    /**
     * Type codes shared with G30Chart, which creates one of these fragments for each of 1, 2 and
     * 3; slot 0 is taken by the PM2.5 page there.
     */
    public static final int TYPE_PLACE_HOLDER = 0;
    public static final int TYPE_CO2 = 1;
    public static final int TYPE_TEMP = 2;
    public static final int TYPE_HUM = 3;
    private static final String TAG = "G30BarFragment";
    private static final String ARG_CUR_TYPE = "cur_type";
    private static final String ARG_DEVICE_MAC = "device_mac";
    /**
     * Assigned in onCreateView, so onViewCreated and the data callback rely on that lifecycle
     * order to find it non-null.
     */
    private BarView mBarView;
    private int mCurType;
    private long mDeviceMac;

    public static G30BarFragment newInstance(int curType, long deviceMac) {
        G30BarFragment fragment = new G30BarFragment();
        // The fields are set for immediate use and mirrored into the arguments, which the system
        // keeps when it recreates the fragment through its no-argument constructor.
        fragment.mCurType = curType;
        fragment.mDeviceMac = deviceMac;
        Bundle args = new Bundle();
        args.putInt(ARG_CUR_TYPE, curType);
        args.putLong(ARG_DEVICE_MAC, deviceMac);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView() called with: inflater = [" + inflater + "], container = [" + container + "], savedInstanceState = [" + savedInstanceState + "]");
        View view = inflater.inflate(R.layout.fragment_g30_bar, container, false);
        mBarView = view.findViewById(R.id.bar_view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments take priority over the fields, which serve only as defaults for a missing key:
        // after recreation the fields are 0, but the bundle still holds the real type and MAC.
        Bundle args = getArguments();
        if (args != null) {
            mCurType = args.getInt(ARG_CUR_TYPE, mCurType);
            mDeviceMac = args.getLong(ARG_DEVICE_MAC, mDeviceMac);
        }
        Log.d(TAG, "onViewCreated() called with: view = [" + view + "], savedInstanceState = [" + savedInstanceState + "]");
        // Unknown types fall back to the CO2 bar style
        int type = TYPE_CO2;
        switch (mCurType) {
            case 1:
                type = TYPE_CO2;
                break;
            case 2:
                type = TYPE_TEMP;
                break;
            case 3:
                type = TYPE_HUM;
                break;
            default:

                break;
        }
        mBarView.setType(type);
        Device device = DeviceCollection.getInstance().getDevice(mDeviceMac);
        // The cast requires the host activity to be an RxBaseActivity; any other host throws
        // ClassCastException here.
        SevenDaysPmManager.getInstance().getSevenDaysPm((RxBaseActivity) getActivity(), new SevenDaysPmManager.SevenDaysPmCallBack() {
            @Override
            public void getSevenDaysPmResult(SevenDaysPmResult result) {
                int[] values = null;
                int size;
                List<String> xAxisScaleValues = null;
                List<SevenDaysPmResult.OutDatasBean> oSet;
                List<SevenDaysPmResult.InDatasBean> iSet;
                oSet = result.getOutDatas();
                iSet = result.getInDatas();
                // Without outdoor entries the labels stay null and values stays null, so the
                // BarView receives a null label list and an array holding one null row.
                if (oSet != null && !oSet.isEmpty()) {
                    size = oSet.size();
                    xAxisScaleValues = new ArrayList<>(size);
                    values = new int[size];
                    for (int i = 0; i < size; i++) {
                        String timeText = oSet.get(i).getReportTime();
                        // An entry with no report time gets an empty label and keeps bar value 0,
                        // since new int arrays start zeroed.
                        if (TextUtils.isEmpty(timeText)) {
                            xAxisScaleValues.add("");
                            continue;
                        }
                        xAxisScaleValues.add(timeText);
                        // With no indoor data every labeled bar stays 0.
                        if (iSet == null || iSet.isEmpty())
                            continue;
                        values[i] = 0;
                        int realSize = iSet.size();
                        for (int j = 0; j < realSize; j++) {
                            SevenDaysPmResult.InDatasBean realData = iSet.get(j);
                            if (realData == null) {
                                continue;
                            }
                            // Indoor timestamps become MM/dd text to compare with the outdoor
                            // labels, so a match requires the outdoor report time to be in exactly
                            // that form.
                            String realTime = transformDay(realData.getReportTime());
                            if (!timeText.equals(realTime)) {
                                continue;
                            }
                            // If the getter returns a fractional value, the (int) cast drops the
                            // fraction, so 23.8 becomes 23; an unknown type shows CO2, like the
                            // bar style.
                            switch (mCurType) {
                                case TYPE_CO2:
                                    values[i] = (int) realData.getCo2();
                                    break;
                                case TYPE_TEMP:
                                    values[i] = (int) realData.getTemperature();
                                    break;
                                case TYPE_HUM:
                                    values[i] = (int) realData.getHumidity();
                                    break;
                                default:
                                    values[i] = (int) realData.getCo2();
                                    break;
                            }
                            // Stops at the first indoor entry for that day, so any later entries
                            // with the same day are ignored.
                            break;
                        }
                    }
                }
                mBarView.setXAxisScaleValues(xAxisScaleValues);
                // The chart takes a list of series; only one row is passed, so bar i shows
                // values[i] under label i.
                mBarView.setValueList(new int[][]{values});
                mBarView.invalidate();
            }
        }, device.getCity(), mDeviceMac, device.getLng(), device.getLat());
    }

    /**
     * DateFormat.format accepts the Long as epoch milliseconds; the text uses the default locale
     * and time zone.
     */
    private String transformDay(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd");
        return simpleDateFormat.format(time);
    }
}
