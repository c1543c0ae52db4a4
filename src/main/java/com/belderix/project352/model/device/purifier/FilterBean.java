/*
 * Describes one filter slot: a display name, a position, a life figure and three strings (reg,
 * snKey, lifeKey). All six are supplied by the single constructor and can be changed through
 * setters.
 */
package com.belderix.project352.model.device.purifier;

public class FilterBean {

    /**
     * These initializers are overwritten by the only constructor, so an instance holds whatever
     * was passed in, including null.
     */
    private String filterName = "";
    private int position = 0;
    private int life = 0;
    private String reg = "";
    private String snKey = "";
    private String lifeKey = "";

    /**
     * Arguments run name, position, life, reg, snKey, lifeKey; name is listed first but assigned
     * last.
     */
    public FilterBean(String name, int position, int life, String reg, String snKey, String lifeKey) {
        this.position = position;
        this.life = life;
        this.reg = reg;
        this.snKey = snKey;
        this.lifeKey = lifeKey;
        this.filterName = name;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public String getLifeKey() {
        return lifeKey;
    }

    public void setLifeKey(String lifeKey) {
        this.lifeKey = lifeKey;
    }

    public String getSnKey() {
        return snKey;
    }

    public void setSnKey(String snKey) {
        this.snKey = snKey;
    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getLife() {
        return life;
    }

    public void setLife(int life) {
        this.life = life;
    }

    public String getReg() {
        return reg;
    }

    public void setReg(String reg) {
        this.reg = reg;
    }
}
