/*
 * Contract between the air-cleaner main screen and its presenter. create binds a new presenter to
 * the view. The presenter extends BasePresenter, loads a device by id, and pairs
 * startListeningParameters with stopListeningParameters, both taking the activity. The view
 * receives running state, filter warnings, the device name, location, outdoor PM2.5 and icon
 * visibility. The setters send power, light, mode and speed changes.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.ui.base.BasePresenter;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.data.AirCleanerRunningState;
import com.pelralia.threefivetwoaircleaner.ui.control.task.presenter.AirCleanerMainPresenter;

public class AirCleanerMainTask{
	
	public static AirCleanerMainPresenter create( View view ){
		
		return new AirCleanerMainPresenter( view );
	}
	
	public interface View {
		
		/**
		 * modeChanged is passed next to the running state rather than inside it.
		 */
		public void updateRunningDisplay( AirCleanerRunningState data , boolean speedChanged , boolean modeChanged );

		public void refreshSettingDisplays( boolean hasNewVersion );
		
		/**
		 * Takes two StringBuilders, one for filters in warning and one for expired filters.
		 */
		public void showFilterChangeDialog( StringBuilder warningFilters , StringBuilder expiredFilters );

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
