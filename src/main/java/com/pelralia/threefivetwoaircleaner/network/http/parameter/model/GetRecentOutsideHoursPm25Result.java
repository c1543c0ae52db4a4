/*
 * Response of getRecentOutsideHoursPm25; like the daily result, but its maps hold integer values
 * rather than floats under integer keys.
 */
package com.pelralia.threefivetwoaircleaner.network.http.parameter.model;

import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;

import java.util.HashMap;
import java.util.List;

public class GetRecentOutsideHoursPm25Result extends HttpResult {
	
	private List<HashMap<Integer,Integer>> data;

	public List<HashMap<Integer, Integer>> getData() {
		return data;
	}

	public void setData(List<HashMap<Integer, Integer>> data) {
		this.data = data;
	}


}
