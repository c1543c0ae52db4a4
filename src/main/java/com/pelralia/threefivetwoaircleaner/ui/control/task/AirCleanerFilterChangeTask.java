/*
 * Contract for a filter-change check screen: create binds a new presenter to a view, which shows a
 * loading dialog while the check runs and then finishes with a result.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task;

import com.pelralia.threefivetwoaircleaner.model.Filter;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.task.presenter.AirCleanerFilterChangePresenter;

public class AirCleanerFilterChangeTask{
	
	public static AirCleanerFilterChangePresenter create( View view ){
		
		return new AirCleanerFilterChangePresenter( view );
	}
	
	public interface View {
		
		public void showLoadingDialog();
		
		public void dismissLoadingDialog();
		
		/**
		 * Receives the outcome flag together with the Filter it concerns.
		 */
		public void finishActivity( boolean result , Filter filter );
		
	}
	
	public interface Presenter {
		
		public void checkFilter( RxBaseActivity activity , long scriptId , int filterIndex , String Filtername );
		
	}
}
