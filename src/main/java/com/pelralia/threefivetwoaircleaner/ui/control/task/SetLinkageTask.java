/*
 * Contract for linking a device with other devices. create binds a new presenter to the view. The
 * presenter loads a device by id, obtains or refreshes the LinkageDevice list, and links or
 * unlinks either by item index or by a LinkageDevice. The view follows the start, progress, and
 * success or failed callbacks.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task;

import com.pelralia.threefivetwoaircleaner.model.LinkageDevice;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.task.presenter.SetLinkagePresenter;

import java.util.List;

public class SetLinkageTask {
	
	public static SetLinkagePresenter create( View view ){
		
		return new SetLinkagePresenter( view );
	}
	
	public interface View {
		
		public void showLoadingDialog();

		public void dismissLoadingDialog();
		
		public void updateLinkageDeviceList( List<LinkageDevice> data );
		
		public void onLinkageProgressUpdate( int progress );
		
		public void onLinkageStart( int total );
		
		/**
		 * onLinkageSuccess is overloaded with and without a position, and a View must implement both.
		 */
		public void onLinkageSuccess();
		
		public void onLinkageSuccess(int position);
		
		public void onLinkageFailed();
		
		public void exit();
		
		public void setRefreshing(boolean isRefresh);
	}
	
	public static abstract class Presenter {
		
		public abstract void loadDevice( long deviceId );
		
		public abstract void obtainLinkageDeviceList( RxBaseActivity activity );
		
		public abstract void  refreshLinkageDeviceList(RxBaseActivity activity);

		public abstract void linkage( RxBaseActivity activity , int itemIndex , boolean link );

		/**
		 * This overload takes the LinkageDevice itself instead of its index in the list.
		 */
		public abstract void linkage( RxBaseActivity activity , LinkageDevice ld , boolean link );
	}
}
