/*
 * Holds no fields or logic, so only the type of an instance carries meaning.
 */
package com.pelralia.threefivetwoaircleaner.event;

public class FinishActivityEvent {
    public FinishActivityEvent(){
        super();
    }
}
