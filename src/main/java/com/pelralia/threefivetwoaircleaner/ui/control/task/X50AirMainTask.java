/*
 * Contract for the X50 main screen. create binds a new presenter to the view. The presenter
 * extends BasePresenter, loads a device by id, queries detector mode, and pairs
 * startListeningParameters with stopListeningParameters, both taking the activity. Setters send
 * power, light, mode and speed. The view redraws running state, settings, name, location, outdoor
 * PM2.5 and icons.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.ui.base.BasePresenter;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.data.AirCleanerRunningState;
import com.pelralia.threefivetwoaircleaner.ui.control.task.presenter.X50AirMainPresenter;

public class X50AirMainTask{
	
	public static X50AirMainPresenter create( View view ){
		
		return new X50AirMainPresenter( view );
	}
	
	public interface View {
		
		/**
		 * speedChanged and modeChanged travel beside the running state as separate flags.
		 */
		public void updateRunningDisplay( AirCleanerRunningState data , boolean speedChanged , boolean modeChanged );

		public void refreshSettingDisplays( boolean hasNewVersion );
		
		/**
		 * The filter dialog gets one filter's category name and a used-up flag, unlike the
		 * StringBuilder pair used by the other main contracts.
		 */
		public void showFilterChangeDialog( String categoryName, boolean isRemainZero);

		public void exit();
		
		public void showAirCleanerName(String name);
		
		public void showLocate( String locate );
		
		public void showOutsidePm25( int pm25 );

		public void showLinkageIcon(boolean isShow);

		public void showDeviceShareIcon(boolean isShow);
		
	}
	
	public static abstract class Presenter extends BasePresenter {
		
		public abstract void loadDevice( long deviceId );
		
		public abstract Device getDevice();

		/**
		 * Detector mode is queried on this main presenter, while the air-cleaner and G30 main
		 * contracts declare no such call.
		 */
		public abstract void queryDetectorMode();
		
		public abstract void startListeningParameters( RxBaseActivity activity );
		
		public abstract void stopListeningParameters( RxBaseActivity activity );
		
		public abstract void checkFilters( RxBaseActivity activity );
		
		public abstract void changeAddress(RxBaseActivity activity , int addrIndex);

		/**
		 * Takes a city name plus longitude and latitude as doubles.
		 */
		public abstract void getOutsidePm25( RxBaseActivity activity , String city , double lon , double lat );

		public abstract void setPower( boolean isOpen );
		
		public abstract void setLight( boolean isOpen );
		
		public abstract void setMode( int gwf );

		public abstract void setSpeed( int gear );

	}
}
