/*
 * Contract for the G30 chart: create binds a new presenter to a device id and a view. obtainValue
 * requests values for a statistics type and property, and the view draws them through
 * updateG30Chart. destory ends the presenter.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task;

import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.task.presenter.G30ChartPresenter;
import com.pelralia.threefivetwoaircleaner.widget.chart.model.XYSeries;

public class G30ChartTask {
	
	public static G30ChartPresenter create( long deviceId , View view ){
		
		return new G30ChartPresenter( deviceId , view );
	}

	public interface View {
		
		public void updateG30Chart( int statisticsType , XYSeries series );
		
		public void updateRealTime();
	}
	
	public interface Presenter {
		
		public void obtainValue( RxBaseActivity activity , int statisticsType , int property );
		
		public void changeProperty( int property );
		
		public void destory();
	}
}
