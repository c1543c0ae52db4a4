/*
 * Keeps one shared, lazily created list of fault descriptions. The list is filled from server
 * fault types or one entry at a time, and callers get copies of it.
 */
package com.pelralia.threefivetwoaircleaner.model;

import com.pelralia.threefivetwoaircleaner.network.http.server.model.GetFaultRepairsRequest;

import java.util.ArrayList;
import java.util.List;

public class FaultTypeManager {

    private static FaultTypeManager sInstance;

    private List<String> faultTypeList = new ArrayList<>();
    private FaultTypeManager(){}

    public static FaultTypeManager getInstance(){
        if (sInstance == null) {
            sInstance = new FaultTypeManager();
        }
        return sInstance;
    }

    /**
     * A null list leaves the current entries unchanged; otherwise the list is replaced by each
     * item's getFaultDescribe() in order, duplicates included.
     */
    public void update(List<GetFaultRepairsRequest.FaultType> list){
        if(list != null) {
            faultTypeList.clear();
            for (int i = 0; i < list.size(); i++) {
                GetFaultRepairsRequest.FaultType faultType = list.get(i);
                faultTypeList.add(faultType.getFaultDescribe());
            }
        }
    }

    /**
     * Appends as given, with no check for duplicates or null.
     */
    public void addFaultType(String type){
        faultTypeList.add(type);
    }

    public void clear(){
        faultTypeList.clear();
    }

    public int size(){
        return faultTypeList.size();
    }

    /**
     * Returns a new list each time, so a caller can change it without touching the stored entries.
     */
    public List<String> getFaultTypes(){
        List<String> list = new ArrayList<>();
        list.addAll(faultTypeList);
        return list;
    }


}
