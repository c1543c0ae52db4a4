/*
 * Maps repair work-order states to the integer codes 1 to 6 and converts a code back into its
 * state.
 */
package com.pelralia.threefivetwoaircleaner.model;

/**
 * Filename       FaultRepairState.java
 * Description    工单警报状态
 *               1: 待受理
 *               2: 已受理
 *               3: 维修中
 *               4: 已维修
 *               5: 已完成
 *               6: 取消
 */
public enum FaultRepairState {

    /**
     * Each constant's number is the code that get accepts, so get(3) returns REPAIRING and
     * REPAIRING.getValue() returns 3.
     */
    COMMITTING(1), ACCEPTED(2), REPAIRING(3), REPAIRED(4), COMPLETED(5), CANCELED(6);

    private final int value;

    FaultRepairState(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Never returns null or throws: any code outside 1 to 6, such as 0 or 7, falls back to
     * CANCELED.
     */
    public static FaultRepairState get(int val) {
        switch (val) {
            case 1: return COMMITTING;
            case 2: return ACCEPTED;
            case 3: return REPAIRING;
            case 4: return REPAIRED;
            case 5: return COMPLETED;
            case 6: return CANCELED;
            default: return CANCELED;
        }
    }
}
