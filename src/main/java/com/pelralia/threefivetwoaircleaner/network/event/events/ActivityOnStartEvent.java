/*
 * CommonEvent that carries the name of an activity, set once in the constructor and exposed
 * read-only; toString prints the name in quotes for logging.
 */
package com.pelralia.threefivetwoaircleaner.network.event.events;

public class ActivityOnStartEvent extends CommonEvent {
    private static final String TAG = ActivityOnStartEvent.class.getSimpleName();

    /**
     * Assigned only in the constructor and stored as given, null included.
     */
    private String activityName;

    public ActivityOnStartEvent(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityName() {
        return activityName;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ActivityOnStartEvent{");
        sb.append("activityName='").append(activityName).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
