/*
 * Holds one scene as mapped by fastjson: its enable flag, icon, name, id and status, plus a
 * trigger object under "triggers" and a list of actions under "actions". The getters return the
 * stored references directly, so a caller that edits the returned action list changes this model.
 */
package com.belderix.project352.model.timing;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class SceneDetailModel implements Serializable{
    /**
     * A primitive boolean, so a payload without enable reads as false.
     */
    @JSONField(name = "enable")
    private boolean mEnable;

    @JSONField(name = "icon")
    private String mIcon;
    @JSONField(name = "name")
    private String mName;
    @JSONField(name = "sceneId")
    private String mSceneId;
    @JSONField(name = "status")
    private int mStatus;
    /**
     * Though the JSON key is plural, it maps to a single TriggerModel object; the individual
     * trigger entries sit in that object's items list.
     */
    @JSONField(name = "triggers")
    private TriggerModel triggerBean;
    /**
     * Null when the actions key is absent, so check before iterating.
     */
    @JSONField(name = "actions")
    private List<ActionModel> actionBeans;

    public boolean isEnable() {
        return mEnable;
    }

    public void setEnable(boolean mEnable) {
        this.mEnable = mEnable;
    }

    public String getIcon() {
        return mIcon;
    }

    public void setIcon(String mIcon) {
        this.mIcon = mIcon;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getSceneId() {
        return mSceneId;
    }

    public void setSceneId(String mSceneId) {
        this.mSceneId = mSceneId;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public TriggerModel getTriggerBean() {
        return triggerBean;
    }

    public void setTriggerBean(TriggerModel triggerBean) {
        this.triggerBean = triggerBean;
    }

    public List<ActionModel> getActionBeans() {
        return actionBeans;
    }

    public void setActionBeans(List<ActionModel> actionBeans) {
        this.actionBeans = actionBeans;
    }
}
