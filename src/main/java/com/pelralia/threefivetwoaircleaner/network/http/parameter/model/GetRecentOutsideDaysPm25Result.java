/*
 * Response of getRecentOutsideDaysPm25, extending the base result with a list of maps from integer
 * keys to float readings.
 */
package com.pelralia.threefivetwoaircleaner.network.http.parameter.model;

import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;

import java.util.HashMap;
import java.util.List;

public class GetRecentOutsideDaysPm25Result extends HttpResult {
	
	private List<HashMap<Integer,Float>> data;

	public List<HashMap<Integer, Float>> getData() {
		return data;
	}

	public void setData(List<HashMap<Integer, Float>> data) {
		this.data = data;
	}


}
