/*
 * Contract between the air-cleaner settings screen and its presenter. create binds a new presenter
 * to the view. The presenter loads a device by id with an activity, exposes the Device and its
 * AirCleanerSetting, and issues commands such as lock, delete, timer, backlight and PTC. The view
 * redraws from an AirCleanerSetting, shows a loading dialog, lists linkage devices, and updates
 * detector mode and minimum auto wind.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task;

import android.content.Context;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.model.LinkageDevice;
import com.pelralia.threefivetwoaircleaner.ui.base.BasePresenter;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.data.AirCleanerSetting;
import com.pelralia.threefivetwoaircleaner.ui.control.task.presenter.AirCleanerSettingPresenter;

import java.util.List;

public class AirCleanerSettingTask {
	
	public static AirCleanerSettingPresenter create( View view ){
		
		return new AirCleanerSettingPresenter( view );
	}
	
	public interface View {
		
		public void refreshSettingDisplays( AirCleanerSetting data );
		
		public void showLoadingDialog();
		
		public void dismissLoadingDialog();
		
		public void exit();
		
		public void next(boolean isSynchro); //跳转
		
		public void updateLinkageDeviceList(List<LinkageDevice> data);

		public void updateDetectorModeOpen(AirCleanerSetting setting);

		/**
		 * Receives the whole Device rather than a setting object.
		 */
		void updateAutoMinWind(Device device);
	}
	
	public static abstract class Presenter extends BasePresenter{
		
		public abstract void loadDevice( RxBaseActivity activity , long deviceId );
		
		public abstract Device getDevice();
		
		public abstract AirCleanerSetting getCleanerSetting();
		
		public abstract void getFilters( RxBaseActivity activity );
		
		public abstract void shareDevice( RxBaseActivity activity );

		public abstract void lockDevice( boolean isLock );

		public abstract void deleteDevice( RxBaseActivity activity , Device device );

		public abstract void timeDevice(int on1_off2);

		public abstract void checkFilterSnych( RxBaseActivity activity , long scriptId );

		public abstract void getLinkageDeviceList(RxBaseActivity activity);

		public abstract void backLight(int grade);

		/**
		 * Unlike the other device commands here, setPtc needs an android Context along with the
		 * int value.
		 */
		public abstract void setPtc(Context context, int ptc);

		public abstract void checkMcuVersion();

		public abstract void queryDetectorMode();

		public abstract void queryAutoMinWind();
	}
}
