/*
 * Describes one action of a timing scene: uri names the action, and ParamsBean says which property
 * of which device takes which value. Both classes are mutable and Serializable, so an action can
 * be built with setters and passed on as a whole.
 */
package com.belderix.project352.model.timing;

import java.io.Serializable;

/**
 * One action of a timing scene: set a property of a device.
 */
public class ActionModel implements Serializable {
    private String uri;
    /**
     * Null until setParams is called.
     */
    private ParamsBean params;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    /**
     * Must be Serializable as well. Otherwise, serialising an ActionModel that holds params throws
     * NotSerializableException.
     */
    public static class ParamsBean implements Serializable {
        private String iotId;
        private String propertyName;
        /**
         * Typed Object so it can hold whatever value the property needs. Readers must cast it to
         * the property's type, and when the object is serialised its runtime type must itself be
         * Serializable.
         */
        private Object propertyValue;

        public String getIotId() {
            return iotId;
        }

        public void setIotId(String iotId) {
            this.iotId = iotId;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }

        public Object getPropertyValue() {
            return propertyValue;
        }

        public void setPropertyValue(Object propertyValue) {
            this.propertyValue = propertyValue;
        }
    }
}
