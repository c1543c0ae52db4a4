/*
 * Response of synchFilters. It does not extend HttpResult, so it carries its own success flag
 * beside the synchro flag.
 */
package com.pelralia.threefivetwoaircleaner.network.http.filter.model;

public class FiltersSynchResult {

    private boolean success;

    private boolean synchro;

    public boolean isSuccess() {
        return success;
    }

    public boolean isSynchro() {
        return synchro;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setSynchro(boolean synchro) {
        this.synchro = synchro;
    }
}
