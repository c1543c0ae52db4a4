/*
 * Contract for the G30 settings screen. create binds a new presenter to the view, which redraws
 * from a G30Setting, shows or hides a loading dialog, and exits. The presenter loads a device by
 * id, exposes the Device and its G30Setting, gets filters, shares the device, checks the MCU
 * version and sets PTC.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task;

import android.content.Context;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.ui.base.BasePresenter;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.data.G30Setting;
import com.pelralia.threefivetwoaircleaner.ui.control.task.presenter.G30SettingPresenter;

public class G30SettingTask {
	
	public static G30SettingPresenter create( View view ){
		
		return new G30SettingPresenter( view );
	}
	
	public interface View {
		
		public void refreshSettingDisplays( G30Setting data );
		
		public void showLoadingDialog();
		
		public void dismissLoadingDialog();
		
		public void exit();

	}
	
	public static abstract class Presenter extends BasePresenter{
		
		public abstract void loadDevice( RxBaseActivity activity , long deviceId );
		
		public abstract Device getDevice();
		
		public abstract G30Setting getCleanerSetting();
		
		public abstract void getFilters( RxBaseActivity activity );

		public abstract void shareDevice( RxBaseActivity activity );

		public abstract void checkMcuVersion();

		public abstract void setPtc(Context context , int ptc);

		/**
		 * Redeclares the inherited onDestroy as abstract, so every concrete subclass must
		 * implement it.
		 */
		@Override
		public abstract void onDestroy();
	}
}
