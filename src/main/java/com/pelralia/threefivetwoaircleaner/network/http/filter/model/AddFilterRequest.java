/*
 * Builds the form map for the add-filter call: chained setters fill one map, and build adds a
 * signature over everything set so far and returns that same map.
 */
package com.pelralia.threefivetwoaircleaner.network.http.filter.model;

import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;

import java.util.HashMap;
import java.util.Map;

public class AddFilterRequest {

    private Map<String, Object> map = new HashMap<>();

    public static AddFilterRequest create(){
        return new AddFilterRequest();
    }

    private AddFilterRequest(){

    }

    public AddFilterRequest token(String token){
        map.put("token", token);
        return this;
    }

    public AddFilterRequest macAddress(String macAddress){
        map.put("macAddress", macAddress);
        return this;
    }

    public AddFilterRequest brand(String brand){
        map.put("brand", brand);
        return this;
    }

    public AddFilterRequest serialNum(String serialNum){
        map.put("serialNum", serialNum);
        return this;
    }

    /**
     * Stored as decimal text, so position 3 becomes "3", like the other string values.
     */
    public AddFilterRequest position(int position){
        map.put("position", Integer.toString(position));
        return this;
    }

    /**
     * Call this last: setters called after build still change the returned map but not its sign,
     * and a second build passes the earlier sign entry into getSign.
     */
    public Map<String, Object> build(){
        map.put("sign", MySignature.getSign(map));
        return map;
    }

}
