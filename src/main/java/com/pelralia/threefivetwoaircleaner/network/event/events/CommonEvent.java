/*
 * Base for the event classes passed to CommonEventListener; because it implements Cloneable, clone
 * returns a shallow copy of any subclass.
 */
package com.pelralia.threefivetwoaircleaner.network.event.events;

public abstract class CommonEvent implements Cloneable {
    private static final String TAG = CommonEvent.class.getSimpleName();

    @Override
    public CommonEvent clone() {
        CommonEvent ce = null;
        try {
            // Referenced objects, such as a Device, are shared with the copy, not duplicated.
            ce = (CommonEvent) super.clone();
        } catch (CloneNotSupportedException e) {
            // ignore this exception as we have implemented cloneable here.
            e.printStackTrace();
        }
        return ce;
    }
}
