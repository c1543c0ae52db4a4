/*
 * Contract for linking a G30 with other devices. create binds a new presenter to the view. The
 * presenter loads a device by id, obtains or refreshes the list of LinkageDevice entries for the
 * view, and links or unlinks the entry at an item index.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task;

import com.pelralia.threefivetwoaircleaner.model.LinkageDevice;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.task.presenter.G30SetLinkagePresenter;

import java.util.List;

/**
 * Linkage contract for G30. Progress runs onLinkageStart with a total, then
 * onLinkageProgressUpdate, then onLinkageSuccess with the position or onLinkageFailed.
 */
public class G30SetLinkageTask {
	
	public static G30SetLinkagePresenter create( View view ){
		
		return new G30SetLinkagePresenter( view );
	}
	
	public interface View {
		
	    void showLoadingDialog();

		void dismissLoadingDialog();
		
		void updateLinkageDeviceList( List<LinkageDevice> data );
		
		void onLinkageProgressUpdate( int progress );
		
		void onLinkageStart( int total );
		
		void onLinkageSuccess( int position );
		
		void onLinkageFailed();
		
		void exit();
		
		/**
		 * Toggles refreshing through the isRefresh flag, apart from showLoadingDialog.
		 */
		void setRefreshing(boolean isRefresh);
	}
	
	public static abstract class Presenter {
		
		public abstract void loadDevice( long deviceId );
		
		public abstract void obtainLinkageDeviceList( RxBaseActivity activity );
		
		public abstract void  refreshLinkageDeviceList(RxBaseActivity activity);

		public abstract void linkage( RxBaseActivity activity , int itemIndex , boolean link );

		/**
		 * Takes a device id directly, unlike linkage, which takes an item index.
		 */
		public abstract void refreshLinkage(long devicddId);
	}
}
