/*
 * Draws a seven-day PM chart for one device, comparing indoor and outdoor readings. The device mac
 * comes from the fragment arguments, and the device's city, mac and coordinates are passed to
 * `SevenDaysPmManager`, which returns the outdoor and indoor lists in a callback. Outdoor entries
 * set the x-axis and the array length. Each indoor value is matched to an outdoor day by
 * formatting its timestamp as `MM/dd` and comparing that text with the outdoor report time. The
 * resulting label list and both arrays are handed to `BarCurveView`.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.g30fan;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.http.parameter.model.SevenDaysPmResult;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.device.task.presenter.SevenDaysPmManager;
import com.pelralia.threefivetwoaircleaner.widget.chart.BarCurveView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PMFragment extends Fragment {
    private static final String TAG = "PMFragment";
    private static final String ARG_DEVICE_MAC = "device_mac";

    private BarCurveView mBarCurveView;
    private long mDeviceMac;

    /**
     * The mac is kept in a field and in the fragment's arguments.
     */
    public static PMFragment newInstance(long deviceMac) {
        PMFragment pmFragment = new PMFragment();
        pmFragment.mDeviceMac = deviceMac;
        Bundle args = new Bundle();
        // When the system recreates the fragment, only the arguments survive, so `onViewCreated`
        // reads the mac from there.
        args.putLong(ARG_DEVICE_MAC, deviceMac);
        pmFragment.setArguments(args);
        return pmFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView() called with: inflater = [" + inflater + "], container = [" + container + "], savedInstanceState = [" + savedInstanceState + "]");
        View rootView = inflater.inflate(R.layout.fragment_pm, container, false);
        mBarCurveView = rootView.findViewById(R.id.bc_view);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated() called with: view = [" + view + "], savedInstanceState = [" + savedInstanceState + "]");

        Bundle args = getArguments();
        if (args != null) {
            // The argument wins, and the field is only the fallback when the key is absent.
            mDeviceMac = args.getLong(ARG_DEVICE_MAC, mDeviceMac);
        }
        Device device = DeviceCollection.getInstance().getDevice(mDeviceMac);
        // The host activity must be an `RxBaseActivity`, or this cast throws. `device` must be
        // found in `DeviceCollection`, because its city and coordinates are read as call
        // arguments.
        SevenDaysPmManager.getInstance().getSevenDaysPm((RxBaseActivity) getActivity(), new SevenDaysPmManager.SevenDaysPmCallBack() {
            @Override
            public void getSevenDaysPmResult(SevenDaysPmResult sevenDaysPmResult) {
                mBarCurveView.setType(0);

                // These stay null when there is no outdoor data, and the chart is then given
                // nulls.
                int[] outValueList = null;
                int[] inValueList = null;
                List<String> xAxisScaleValues = null;

                List<SevenDaysPmResult.OutDatasBean> outDatasBeanList = sevenDaysPmResult.getOutDatas();
                List<SevenDaysPmResult.InDatasBean> inDatasBeanList = sevenDaysPmResult.getInDatas();

                if (outDatasBeanList != null && !outDatasBeanList.isEmpty()) {
                    int size = outDatasBeanList.size();
                    // Sized by the outdoor list, so an indoor reading with no matching outdoor day
                    // is never shown.
                    xAxisScaleValues = new ArrayList<>(size);
                    outValueList = new int[size];
                    inValueList = new int[size];

                    for (int i = 0; i < size; i++) {
                        SevenDaysPmResult.OutDatasBean outDatasBean = outDatasBeanList.get(i);
                        String reportTime = outDatasBean.getReportTime();
                        // A skipped entry adds an empty label and leaves 0 in its slot in both
                        // arrays, so labels stay aligned with the arrays.
                        if (TextUtils.isEmpty(reportTime)) {
                            xAxisScaleValues.add("");
                            continue;
                        }

                        xAxisScaleValues.add(reportTime);
                        outValueList[i] = (int) outDatasBean.getPmValue();

                        // match the indoor value reported on the same day
                        inValueList[i] = 0;
                        if (inDatasBeanList != null && !inDatasBeanList.isEmpty()) {
                            int inSize = inDatasBeanList.size();
                            // Linear search for each outdoor day, about 7 × 7 comparisons for a
                            // week of data.
                            for (int j = 0; j < inSize; j++) {
                                SevenDaysPmResult.InDatasBean inDatasBean = inDatasBeanList.get(j);
                                if (inDatasBean == null)
                                    continue;
                                // The comparison needs the outdoor `reportTime` in the same
                                // `MM/dd` text. For example, an indoor timestamp on 5 March
                                // formats as "03/05" and only matches an outdoor entry reading
                                // exactly "03/05".
                                if (reportTime.equals(transformDay(inDatasBean.getReportTime()))) {
                                    inValueList[i] = (int) inDatasBean.getPmValue();
                                    // The first indoor entry for a day wins, and later duplicates
                                    // are ignored.
                                    break;
                                }
                            }
                        }
                    }
                }


                mBarCurveView.setLabelBitmap(R.mipmap.line_bar);
                mBarCurveView.setXAxisScaleValues(xAxisScaleValues);
                mBarCurveView.setValueList(inValueList, outValueList);
                // Forces a redraw, since the data arrives asynchronously after layout.
                mBarCurveView.invalidate();
            }
        }, device.getCity(), mDeviceMac, device.getLng(), device.getLat());
    }

    private String transformDay(long timestamp) {
        // A new formatter is built per call. It uses the default time zone, so the day a timestamp
        // falls on depends on the phone's zone setting.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd");
        // `format(Object)` accepts the boxed `long` as milliseconds since the epoch.
        return dateFormat.format(timestamp);
    }
}
