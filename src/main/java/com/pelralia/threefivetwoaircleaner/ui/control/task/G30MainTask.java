/*
 * Contract for the G30 main screen. create binds a new presenter to the view. The presenter
 * extends BasePresenter, loads a device by id, and pairs startListeningParameters with
 * stopListeningParameters. Its setters send power, light, mode, speed and PTC. The view redraws
 * running state, filter warnings, the name, location, outdoor PM2.5, the share icon and the MCU
 * version.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.ui.base.BasePresenter;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.data.AirCleanerRunningState;
import com.pelralia.threefivetwoaircleaner.ui.control.task.presenter.G30MainPresenter;

public class G30MainTask {
	
	public static G30MainPresenter create(View view){
		
		return new G30MainPresenter(view);
	}
	
	public interface View {
		
		/**
		 * The second flag is named ptcChanged here, where the air-cleaner contract passes
		 * speedChanged in the same position.
		 */
		public void updateRunningDisplay( AirCleanerRunningState data , boolean ptcChanged , boolean modeChanged );

		public void refreshSettingDisplays( boolean hasNewVersion );
		
		/**
		 * Receives the warning and expired filter lists as StringBuilders.
		 */
		public void showFilterChangeDialog( StringBuilder warningFilters , StringBuilder expiredFilters );

		public void exit();
		
		public void showAirCleanerName(String name);
		
		public void showLocate( String locate );
		
		public void showOutsidePm25( int pm25 );
		
		public void showDeviceShareIcon(boolean isShow);
		
		public void updateMcuVersion();
	}
	
	public static abstract class Presenter extends BasePresenter{

		public abstract Device getDevice();
		
		public abstract void loadDevice( long deviceId );

		public abstract void startListeningParameters( RxBaseActivity activity );

		public abstract void stopListeningParameters( RxBaseActivity activity );
		
		/**更换滤网状态提示*/
		public abstract void checkFilters( RxBaseActivity activity );
		
		/**修改区域地址*/
		public abstract void changeAddress(RxBaseActivity activity , int addrIndex);

		/**获取户外PM2.5*/
		public abstract void getOutsidePm25( RxBaseActivity activity , String city , double lon , double lat );
		
		/**设置开关*/
		public abstract void setPower( boolean isOpen );
		
		/**设置照明开关*/
		public abstract void setLight( boolean isOpen );
		
		/**设置模式*/
		public abstract void setMode( int gwf );
		
		/**设置风速*/
		public abstract void setSpeed( int gear );

		/**设置PTC*/
		public abstract void setPTC( int gear );

	}
}
