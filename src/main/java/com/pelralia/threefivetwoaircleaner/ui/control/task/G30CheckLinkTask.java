/*
 * Contract for checking whether a G30 device is linked: the presenter's checkLink takes an
 * activity and a device id, and the view's checkLink receives the resulting boolean.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task;

import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.task.presenter.G30CheckLinkPresenter;

public class G30CheckLinkTask {
	
	public static G30CheckLinkPresenter create( View view ){
		
		return new G30CheckLinkPresenter( view );
	}
	
	public interface View {
		
		public void checkLink( boolean isLink );
	}
	
	public static abstract class Presenter {
		
		public abstract void checkLink( RxBaseActivity activity , long deviceId );
	}
}
