/*
 * Decides which Wi-Fi provisioning methods apply, based on the add-device type stored in SpStore.
 * Codes 3 and 4 enable QK and HF, and every code except 4 enables LRD.
 */
package com.pelralia.threefivetwoaircleaner.ui.device.task;

import com.pelralia.threefivetwoaircleaner.store.SpStore;

public  class AddDeviceManager {
    public static boolean supportQK(){
        if(SpStore.getInstance().getAddDeviceType() == 3  || SpStore.getInstance().getAddDeviceType() == 4) // g30或者x83c 需要使用QK连接
        {
            return true;
        }
        return false;
    }

    public static boolean supportLRD(){

        // So code 3 gets all three methods, code 4 gets QK and HF only, and any other code gets
        // LRD only.
        if(SpStore.getInstance().getAddDeviceType() == 4)  // x83C不使用LRD连接
        {
            return false;
        }
        return true;
    }

    public static boolean supportHF(){

        if(SpStore.getInstance().getAddDeviceType() == 3  || SpStore.getInstance().getAddDeviceType() == 4) // g30或者x83c 需要使用HF连接
        {
            return true;
        }
        return false;
    }

}
