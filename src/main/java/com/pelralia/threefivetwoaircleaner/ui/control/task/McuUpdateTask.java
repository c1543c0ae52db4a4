/*
 * Contract for the MCU update screen. create binds a new presenter to the view. The presenter
 * loads a device by id, reads version info from the device and from the web, starts and stops the
 * update, and reports errors. The view shows the current, latest and web versions, an update state
 * code, errors and whether its button is enabled.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task;

import com.pelralia.threefivetwoaircleaner.ui.base.BasePresenter;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.task.presenter.McuUpdatePresenter;

public class McuUpdateTask {
	
	public static McuUpdatePresenter create( View view ){
		
		return new McuUpdatePresenter( view );
	}
	
	public interface View {
		
		void exit();
		
		void showVersionBox( String currentVersion , String latestVersion );

		void changeUpdateViewState( int state );

		void showVersionInfo( String currentVersion , String latestVersion , String webVersion );

		void showWebVersionInfo( String version , String message );

		void checkVersion();

		void error( String status );

		void setButtonEnabled( boolean isEnabled );
	}
	
	public static abstract class Presenter extends BasePresenter{

		public abstract void getVersionInfo();

		public abstract void startMcuUpdate();

		public abstract void stopMcuUpdate();

		public abstract void getWebMcuVersion( RxBaseActivity activity );

		public abstract void loadDevice( long deviceId );

		public abstract void checkMcuVersion();

		public abstract void error();
	}
	
}
