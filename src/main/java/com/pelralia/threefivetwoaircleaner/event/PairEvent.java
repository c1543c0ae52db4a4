/*
 * Wraps one pairing result flag; the no-argument constructor leaves it false, which reads as a
 * failed pairing.
 */
package com.pelralia.threefivetwoaircleaner.event;

/**
 * 设备配对结果
 */
public class PairEvent {
    private boolean isPairSuccess = false;

    public PairEvent(){
    }

    public PairEvent(boolean isPairSuccess){
        this.isPairSuccess = isPairSuccess;
    }

    public boolean isPairSuccess() {
        return isPairSuccess;
    }

}
