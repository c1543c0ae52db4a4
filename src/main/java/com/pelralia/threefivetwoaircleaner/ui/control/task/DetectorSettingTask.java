/*
 * Contract for the detector settings screen. create binds a new presenter to the view, which only
 * redraws from a DetectorSetting and exits. The presenter loads a device by id, shares it, sets
 * and queries the backlight, and checks the MCU version. It also reports the Device, whether a new
 * version exists and whether the device is new.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.ui.base.BasePresenter;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.data.DetectorSetting;
import com.pelralia.threefivetwoaircleaner.ui.control.task.presenter.DetectorSettingPresenter;

public class DetectorSettingTask {
	
	public static DetectorSettingPresenter create( View view ){
		
		return new DetectorSettingPresenter( view );
	}
	
	public interface View {
		
		public void refreshSettingDisplays( DetectorSetting data );
		
		public void exit();
		
	}
	
	public static abstract class Presenter extends BasePresenter{
		
		public abstract void loadDevice( RxBaseActivity activity , long deviceId );

		public abstract void shareDevice( RxBaseActivity activity );

		public abstract void backLight(int grade);

		public abstract void checkMcuVersion();

		/**
		 * checkBackLight receives whether to delay the query, while backLight sets a grade.
		 */
		public abstract void checkBackLight(boolean delay);

		public abstract Device getDevice();

		public abstract boolean hasNewVersion();

		public abstract boolean isNewDevice();
	}
}
