/*
 * Callback contract through which H5 panel loading reports its start, end and results.
 */
package com.belderix.project352.h5Load;

import com.belderix.project352.h5Load.bean.H5Result;

public interface CallBackH5 {

    void onBefore();

    void onAfter();

    void onError();

    void onResponse(H5Result panelResult);

}
