/*
 * Contract for choosing and adding filters. create builds a presenter from both the activity and
 * the view. The presenter fetches filters by script id, adds one filter at a time, can abort an
 * add, and exits. The view redraws the list, shows new filters and warns about filters due for
 * change.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task;

import com.pelralia.threefivetwoaircleaner.model.Filter;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.task.presenter.AirCleanerFilterChoosePresenter;

import java.util.List;

public class AirCleanerFilterChooseTask {

	public static AirCleanerFilterChoosePresenter create( RxBaseActivity activity , View view ){
		
		return new AirCleanerFilterChoosePresenter( activity, view );
	}

	public interface View {

		public void showLoadingDialog();
		
		public void dismissLoadingDialog();
		
		public void refreshFilterDisplay( List<Filter> filters );
		
		/**
		 * Takes a count num; progress updates and dismissal follow through the next two methods.
		 */
		public void showAddingDialog( int num );
		
		public void updateAddingDialogProgress( int progress );
		
		public void dismissAddingDialog();
		
		public void showNewFilter( Filter filter );
		
		public void showFilterChangeDialog( StringBuilder warningFilters , StringBuilder damagedFilters );
	}
	
	public static abstract class Presenter {
		
		public abstract void getFilters( RxBaseActivity activity , long scriptId );
		
		public abstract void addFilter( RxBaseActivity activity , Filter filter );
		
		public abstract void abortAddFilter( RxBaseActivity activity );
		
		public abstract void exit();
		
	}
}
