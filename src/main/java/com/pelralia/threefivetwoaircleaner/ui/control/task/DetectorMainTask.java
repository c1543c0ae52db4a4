/*
 * Deprecated contract between a detector main screen and its presenter. create binds a new
 * presenter to the view. The presenter loads a device by id, starts and stops listening for
 * running parameters, and fetches a PM2.5 rank and outdoor PM2.5 by city and coordinates. It also
 * changes the address index. The view shows these values together with the name, location, and the
 * linkage and share icons.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task;

import com.pelralia.threefivetwoaircleaner.ui.base.BasePresenter;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.data.DetectorRunningState;
import com.pelralia.threefivetwoaircleaner.ui.control.task.presenter.DetectorMainPresenter;

@Deprecated
public class DetectorMainTask{

	public static DetectorMainPresenter create( View view ){
		
		return new DetectorMainPresenter( view );
	}
	
	public interface View {
		
		public void exit();
		
		public void refreshSettingDisplays(boolean hasNewVersion);
		
		public void showDetectorName(String deviceName);
		
		public void showLocate( String locate );
		
		public void showOutsidePm25( int pm25 );
		
		/**
		 * The rank arrives as the PM2.5 value plus an array of rates. This contract does not fix the
		 * array length.
		 */
		public void showPm25Rank( int pm25 , float[] rates );
		
		public void updateRunningDisplay( DetectorRunningState data );
		
		public void showLinkageIcon(boolean isShow);
		
		public void showDeviceShareIcon(boolean isShow);
	}
	
	public static abstract class Presenter extends BasePresenter{

		
		public abstract void loadDevice( long deviceId );
		
		public abstract void startListenRunningParameters( RxBaseActivity activity );
		
		/**
		 * Unlike the start call, stopping takes no activity.
		 */
		public abstract void stopListenRunningParameters();
		
		public abstract void getPm25Rank( RxBaseActivity activity );
		
		public abstract void getOutsidePm25( RxBaseActivity activity , String city , double lon , double lat );
		
		public abstract void changeAddress( RxBaseActivity activity , int addrIndex );

	}
	
}
