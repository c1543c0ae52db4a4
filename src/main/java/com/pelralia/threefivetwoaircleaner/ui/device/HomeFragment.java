/*
 * Inflates the home screen layout and declares this fragment a DeviceTask view, so a presenter
 * working with that contract can be given this fragment as its view.
 */
package com.pelralia.threefivetwoaircleaner.ui.device;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.ui.device.data.DeviceListItem;
import com.pelralia.threefivetwoaircleaner.ui.device.task.DeviceTask;

import java.util.List;

public class HomeFragment extends Fragment implements DeviceTask.View {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Attaching it here as well would make that later add fail.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onDeleteDevice(DelegateAdapter.Adapter adapter, List<Device> lists, int position) {

    }

    @Override
    public void updateListView(List<DeviceListItem> vos, boolean addHeader) {

    }

    @Override
    public void onDeleteDevice(int position, int deviceId) {

    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void dismissLoadingDialog() {

    }
}
