/*
 * Wraps PurifierTDSModel rows as statistics; getStatistics returns the stored list reference,
 * which is null before it is set.
 */
package com.belderix.project352.model.device.purifier;

import java.util.List;

public class PurifierTDSResponse {

    private List<PurifierTDSModel> statistics;

    public List<PurifierTDSModel> getStatistics() {
        return statistics;
    }

    public void setStatistics(List<PurifierTDSModel> statistics) {
        this.statistics = statistics;
    }
}
