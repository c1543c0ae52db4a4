/*
 * Contract for the PM2.5 chart. Unlike the other factories, create takes only a device id. Views
 * attach and detach through registerPm25View and unregisterPm25View, and they receive a series for
 * a statistics type through updatePm25Chart.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task;

import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.task.presenter.Pm25ChartPresenter;
import com.pelralia.threefivetwoaircleaner.widget.chart.model.XYSeries;

public class Pm25ChartTask {
	
	public static Pm25ChartPresenter create( long deviceId ){
		
		return new Pm25ChartPresenter( deviceId );
	}

	public interface View {
		
		public void updatePm25Chart( int statisticsType , XYSeries series );
	}
	
	public interface Presenter {
		
		public void obtainPm25( RxBaseActivity activity , int statisticsType );
		
		public void registerPm25View( View view );
		
		public void unregisterPm25View( View view );
	}
}
