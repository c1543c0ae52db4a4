/*
 * Contract for a device screen showing its name and PM2.5: create binds a new presenter to the
 * view. The presenter extends BasePresenter, loads a device by id, and starts and stops PM2.5
 * fetching for a city and coordinates. The view shows the device name and the indoor and outdoor
 * PM2.5.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.ui.base.BasePresenter;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.task.presenter.ShareCameraPresenter;

/**
 * 设备分享绑定的用户的开机页的presenter
 */
public class ShareCameraTask {
	
	public static ShareCameraPresenter create( View view ){
		
		return new ShareCameraPresenter(view);
	}

	public interface View {
		
		public void showDeviceName( Device device );
		
		public void showOutsidePm25(int pm25);
		
		public void showInsidePm25( int pm25 );
	}
	
	public static abstract class Presenter extends BasePresenter {
		
		public abstract void loadDevice( long deviceId );
		
		public abstract void startGetPm25( RxBaseActivity activity , String city , double lon , double lat );
		
		public abstract void stopGetPm25();
	}
}
