/*
 * Contract for renaming a device: create binds a new presenter to the view, and the presenter
 * loads a device by id and sets a name. The view ends with finishActivity, which carries the name
 * and a success flag.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task;

import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.task.presenter.SetNamePresenter;

public class SetNameTask {

	public static SetNamePresenter create( View view ){
		
		return new SetNamePresenter(view);
	}
	
	public interface View {
		
		public void showLoadingDialog();
		
		public void dismissLoadingDialog();
		
		public void setNameText(String name);
		
		public void exit();
		
		public void finishActivity( String name , boolean isSuccess );
	}
	
	public static abstract class Presenter {
		
		public abstract void loadDevice( long deviceId );
		
		public abstract void setName( RxBaseActivity activity , String name );
	}
}
