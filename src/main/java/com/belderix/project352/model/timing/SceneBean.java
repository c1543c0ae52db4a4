/*
 * A scene record with an id, name, description and enabled flag. Every field is mutable through
 * its setter, so a caller can edit a scene in place.
 */
package com.belderix.project352.model.timing;

/**
 * A timing scene of a device as the IoT cloud lists it.
 */
public class SceneBean {
    private String id;
    private String name;
    private String description;
    /**
     * false until set or decoded; the flag tells whether the scene is switched on.
     */
    private boolean enable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
