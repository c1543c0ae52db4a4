/*
 * Wraps the list of PurifierAmountModel rows under statistics; the list is null until
 * setStatistics runs.
 */
package com.belderix.project352.model.device.purifier;

import java.util.List;

public class PurifierAmountResponse {

    private List<PurifierAmountModel> statistics;

    public List<PurifierAmountModel> getStatistics() {
        return statistics;
    }

    public void setStatistics(List<PurifierAmountModel> statistics) {
        this.statistics = statistics;
    }
}
