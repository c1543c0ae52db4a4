/*
 * Holds the state of one connected device as a data-binding model. This covers identity and
 * account fields, location, sharing flags, firmware versions, connection flags, and live readings
 * such as pm, mode, wind speed, filters, temperature and humidity. Many setters skip values equal
 * to the stored one and raise notifyPropertyChanged with the matching BR id so bound views
 * refresh; other setters store the value without notifying. The two connection setters mark
 * network state as synchronized in a two-bit byte. Once both remote and local links are down, they
 * reset the two wrapping counters that getProtocolIndex and getCommandSequenceNumber hand out.
 * Equality and hashing use only macAddress, and updateFromServerDevice merges a server copy into a
 * local instance with the same address.
 */
package com.pelralia.threefivetwoaircleaner.model;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.library.baseAdapters.BR;

import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.utils.ByteUtil;
import com.pelralia.threefivetwoaircleaner.network.utils.ObjectsUtil;

import java.util.ArrayList;
import java.util.List;

public class Device extends BaseObservable implements Cloneable {

    /**
     * Device identity: equals, hashCode and updateFromServerDevice compare only this value, and
     * toString formats it through NetUtil.longToMacAddress.
     */
    public long macAddress;

    public byte companyCode;

    public byte deviceType;

    /**
     * updateFromServerDevice replaces this only with a non-zero server value, so a 0 coming from
     * the server keeps the local code.
     */
    public int authCode;

    public String token;

    public String deviceName;

    public String firmwareName;

    public String softVersion;

    public String mcuVersion;

    public long activeTime;

    public long lastOnlineTime;

    public String lastOnlineIp;

    public long totalOnlineTime;

    public String province;

    public String district;

    public String city;

    public String street;

    public String streetNumber;

    /**
     * Starts at -1 instead of the int default 0; the full constructor overwrites it with its
     * argument, and setLinkage notifies BR.linkage.
     */
    public int linkage = -1;

    public int deviceLinkage;

    public String linkageMac;

    public String location;

    public String lastOperation;

    public String createTime;

    public String label;

    public String pmLimitValue;

    public boolean pmLimitActivated;

    public boolean share;

    public boolean shared;

    public String shareSource;

    public String parent;

    public boolean link;

    public double lng;

    public double lat;

    /**
     * Set to true by updateFromServerDevice after a successful merge; otherwise it changes only
     * through setSynchroned or the full constructor.
     */
    public boolean synchroned;

    public String currentVersion;

    private int localStatus;

    /**
     * Boxed Boolean, so it can be null; a caller that unboxes getLocalSwitch into a boolean throws
     * NullPointerException while it is still unset.
     */
    private Boolean localSwitch;

    public int getLocalStatus() {
        return localStatus;
    }

    public void setLocalStatus(int localStatus) {
        this.localStatus = localStatus;
    }

    public Boolean getLocalSwitch() {
        return localSwitch;
    }

    public void setLocalSwitch(Boolean localSwitch) {
        this.localSwitch = localSwitch;
    }

    /**
     * Leaves every field at its initializer: linkage and showFilterWarning at -1,
     * deviceStateSynchronized at 3 (both sync bits set), and everything else zero, false or null.
     */
    public Device() {
    }

    /**
     * Returns the constant true; the public isNewDevice field written by setNewDevice is not read
     * here.
     */
    public boolean isNewDevice() {
        return true;
    }

    /**
     * Copies each argument into the field of the same name; fields outside this list keep their
     * initializers. Those include the connection flags, live readings, both counters and
     * deviceStateSynchronized at 3.
     */
    public Device(
            long macAddress,
            byte companyCode,
            byte deviceType,
            int authCode,
            String token,
            String deviceName,
            String firmwareName,
            String softVersion,
            String mcuVersion,
            long activeTime,
            long lastOnlineTime,
            String lastOnlineIp,
            long totalOnlineTime,
            String province,
            String district,
            String city,
            String street,
            String streetNumber,
            int linkage,
            int deviceLinkage,
            String linkageMac,
            String location,
            String lastOperation,
            String createTime,
            String label,
            String pmLimitValue,
            boolean pmLimitActivated,
            boolean share,
            boolean shared,
            String shareSource,
            String parent,
            boolean link,
            double lng,
            double lat,
            boolean synchroned,
            String currentVersion,
            int localStatus,
            Boolean localSwitch) {
        this.macAddress = macAddress;
        this.companyCode = companyCode;
        this.deviceType = deviceType;
        this.authCode = authCode;
        this.token = token;
        this.deviceName = deviceName;
        this.firmwareName = firmwareName;
        this.softVersion = softVersion;
        this.mcuVersion = mcuVersion;
        this.activeTime = activeTime;
        this.lastOnlineTime = lastOnlineTime;
        this.lastOnlineIp = lastOnlineIp;
        this.totalOnlineTime = totalOnlineTime;
        this.province = province;
        this.district = district;
        this.city = city;
        this.street = street;
        this.streetNumber = streetNumber;
        this.linkage = linkage;
        this.deviceLinkage = deviceLinkage;
        this.linkageMac = linkageMac;
        this.location = location;
        this.lastOperation = lastOperation;
        this.createTime = createTime;
        this.label = label;
        this.pmLimitValue = pmLimitValue;
        this.pmLimitActivated = pmLimitActivated;
        this.share = share;
        this.shared = shared;
        this.shareSource = shareSource;
        this.parent = parent;
        this.link = link;
        this.lng = lng;
        this.lat = lat;
        this.synchroned = synchroned;
        this.currentVersion = currentVersion;
        this.localStatus = localStatus;
        this.localSwitch = localSwitch;
    }

    /**
     * 用服务端设备的部分字段更新本设备
     */
    public boolean updateFromServerDevice(Device device) {
        // A null source is rejected with false, so callers can treat the result as "merge
        // happened".
        if (device == null ) return false;
        // Only a record for the same device may be merged; a different address leaves this
        // instance untouched and returns false.
        if (macAddress != device.macAddress) return false;

        // These copies are unconditional, so a null or empty value from the server overwrites the
        // local one.
        token = device.token;
        // Example: local 1234, server 0 keeps 1234; server 5678 replaces it with 5678; server 1234
        // changes nothing.
        if (device.authCode != 0 && device.authCode != authCode) authCode = device.authCode;
        deviceName = device.deviceName;
        label = device.label;
        share = device.share;
        shared = device.shared;
        link = device.link;
        shareSource = device.shareSource;
        province = device.province;
        city = device.city;
        district = device.district;
        lng = device.lng;
        lat = device.lat;
        // Marks the instance as merged. Fields are assigned directly rather than through setters,
        // so no property-change notifications fire and bound views refresh only on a later
        // notification.
        synchroned = true;

        return true;
    }

    /**
     * Has two setter pairs: setOnOffMachineGroupUpdate notifies BR.onOffMachineGroupUpdate, while
     * setMOnOffMachineGroupUpdate writes the same field silently.
     */
    public boolean mOnOffMachineGroupUpdate;

    @Bindable
    public boolean isOnOffMachineGroupUpdate() {
        return mOnOffMachineGroupUpdate;
    }

    public void setOnOffMachineGroupUpdate(boolean onOffMachineGroupUpdate) {
        mOnOffMachineGroupUpdate = onOffMachineGroupUpdate;
        notifyPropertyChanged(BR.onOffMachineGroupUpdate);
    }

    public List<OnOffMachineGroup> mOnOffMachineGroups;

    public List<OnOffMachineGroup> getOnOffMachineGroups() {
        // When the field is null this returns a fresh empty list that is not stored, so items
        // added to it are lost; callers must use setOnOffMachineGroups to keep a list.
        return mOnOffMachineGroups == null ? new ArrayList<>() : mOnOffMachineGroups;
    }

    public void setOnOffMachineGroups(List<OnOffMachineGroup> onOffMachineGroups) {
        mOnOffMachineGroups = onOffMachineGroups;
    }

    public int autoMinWind;

    @Bindable
    public int getAutoMinWind() {
        return autoMinWind;
    }

    public void setAutoMinWind(int autoMinWind) {
        this.autoMinWind = autoMinWind;
        notifyPropertyChanged(BR.autoMinWind);
    }

    /**
     * Starts at -1 instead of the int default 0, so an unset state is distinguishable from an
     * explicit 0.
     */
    public int showFilterWarning = -1;

    @Bindable
    public int getShowFilterWarning() {
        return showFilterWarning;
    }

    public void setShowFilterWarning(int showFilterWarning) {
        this.showFilterWarning = showFilterWarning;
        notifyPropertyChanged(BR.showFilterWarning);
    }

    public boolean detectorModeOpen;

    @Bindable
    public boolean isDetectorModeOpen() {
        return detectorModeOpen;
    }

    public void setDetectorModeOpen(boolean detectorModeOpen) {
        // ObjectsUtil.equals on the boxed booleans short-circuits an unchanged value, so repeated
        // identical updates raise no notification.
        if(ObjectsUtil.equals(this.detectorModeOpen,detectorModeOpen)) return;
        this.detectorModeOpen = detectorModeOpen;
        notifyPropertyChanged(BR.detectorModeOpen);
    }

    @Bindable
    public boolean isPmLimitActivated() {
        return pmLimitActivated;
    }

    @Bindable
    public boolean isShare() {
        return share;
    }

    @Bindable
    public boolean isShared() {
        return shared;
    }

    @Bindable
    public boolean isLink() {
        return link;
    }

    public int protocolIndex;

    /**
     * Hands out the current index and advances it for the next caller. The method is synchronized,
     * so two threads never receive the same value from one step.
     */
    public synchronized int getProtocolIndex() {
        int index =  protocolIndex;
        // Wraps into 0..65535: a stored 65535 is returned, and the next call returns 0. This range
        // holds only if setProtocolIndex is given a value inside it; a negative value stays
        // negative after the remainder.
        protocolIndex = (protocolIndex + 1) % 65536;
        return index;
    }

    public synchronized void setProtocolIndex(int protocolIndex) {
        this.protocolIndex = protocolIndex;
    }

    public int commandSequenceNumber;

    @Bindable
    public synchronized int getCommandSequenceNumber() {
        int index = commandSequenceNumber;
        // Wraps into 0..32767: a stored 32767 is returned and the counter becomes 0.
        commandSequenceNumber = (commandSequenceNumber + 1) % 32768;
        return index;
    }

    public synchronized void setCommandSequenceNumber(int commandSequenceNumber) {
        this.commandSequenceNumber = commandSequenceNumber;
    }

    public int backLight;

    @Bindable
    public int getBackLight() {
        return backLight;
    }

    public void setBackLight(int backLight) {
        // An unchanged brightness value returns early without notifying BR.backLight.
        if(ObjectsUtil.equals(this.backLight,backLight)) return;
        this.backLight = backLight;
        notifyPropertyChanged(BR.backLight);
    }

    /**
     * 远程连接
     */
    public boolean online;

    /**
     * Remote connection flag; the local link is tracked separately in localConnect, and the two
     * together decide when the counters are reset.
     */
    @Bindable
    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        // Runs before the no-change check, so bit 0 of deviceStateSynchronized is set even when
        // the reported state equals the stored one.
        setNetStateSynchronized();

        if(this.online == online) {
            return;
        }
        this.online = online;

        // Only when neither link remains are both counters set back to 0, so the next session
        // starts numbering from 0. Dropping one link while the other is up keeps the counters
        // running.
        if(!this.online && !this.localConnect) {
            setProtocolIndex(0);
            setCommandSequenceNumber(0);
        }

        // Reached only on an actual change, so observers of BR.online see transitions, not
        // repeats.
        notifyPropertyChanged(BR.online);
    }

    /**
     * 本地连接
     */
    public boolean localConnect;

    @Bindable
    public boolean isLocalConnect() {
        return localConnect;
    }

    public void setLocalConnect(boolean localConnect) {
        // Same ordering as setOnline: marks the network state as synchronized before comparing, so
        // an unchanged report still counts as a sync.
        setNetStateSynchronized();

        if(this.localConnect == localConnect) {
            return;
        }
        this.localConnect = localConnect;

        // Mirrors setOnline: with both links down the protocol index and command sequence restart
        // at 0.
        if(!this.online && !this.localConnect) {
            setProtocolIndex(0);
            setCommandSequenceNumber(0);
        }

        notifyPropertyChanged(BR.localConnect);
    }

    public String url;

    @Bindable
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        // Unchanged URLs, including two nulls, return early; otherwise BR.url is notified.
        if(ObjectsUtil.equals(this.url,url)) return;
        this.url = url;
        notifyPropertyChanged(BR.url);
    }

    /**
     * 锁状态
     */
    public int lockStatus;

    @Bindable
    public int getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(int lockStatus) {
        // Skips unchanged values and notifies BR.lockStatus only on an actual change.
        if(ObjectsUtil.equals(this.lockStatus,lockStatus)) return;
        this.lockStatus = lockStatus;
        notifyPropertyChanged(BR.lockStatus);
    }

    /**
     * Stored as a single int with a plain getter and setter; nothing here converts or notifies it.
     */
    public int ip;

    public int getIp() {
        return ip;
    }

    public void setIp(int ip) {
        this.ip = ip;
    }

    public boolean responsed;

    public boolean isResponsed() {
        return responsed;
    }

    public void setResponsed(boolean responsed) {
        this.responsed = responsed;
    }

    public int interval;

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String newVersion;

    @Bindable
    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        // Skips equal values but, unlike setUrl, does not call notifyPropertyChanged, so bound
        // views are not told of a new version.
        if(ObjectsUtil.equals(this.newVersion,newVersion)) return;
        this.newVersion = newVersion;
    }

    public String currentMcuVersion;

    @Bindable
    public String getCurrentMcuVersion() {
        return currentMcuVersion;
    }

    public void setCurrentMcuVersion(String currentMcuVersion) {
        // Always notifies BR.currentMcuVersion, even when the value is unchanged.
        this.currentMcuVersion = currentMcuVersion;
        notifyPropertyChanged(BR.currentMcuVersion);
    }

    public int currentMcuVersionLength;

    @Bindable
    public int getCurrentMcuVersionLength() {
        return currentMcuVersionLength;
    }

    public void setCurrentMcuVersionLength(int currentMcuVersionLength) {
        this.currentMcuVersionLength = currentMcuVersionLength;
    }

    public String hardwareVersion;

    @Bindable
    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public int hardwareVersionLength;

    @Bindable
    public int getHardwareVersionLength() {
        return hardwareVersionLength;
    }

    public void setHardwareVersionLength(int hardwareVersionLength) {
        this.hardwareVersionLength = hardwareVersionLength;
    }

    public String newMcuVersion;

    @Bindable
    public String getNewMcuVersion() {
        return newMcuVersion;
    }

    public void setNewMcuVersion(String newMcuVersion) {
        this.newMcuVersion = newMcuVersion;
    }

    public int newMcuVersionLength;

    @Bindable
    public int getNewMcuVersionLength() {
        return newMcuVersionLength;
    }

    public void setNewMcuVersionLength(int newMcuVersionLength) {
        this.newMcuVersionLength = newMcuVersionLength;
    }

    public boolean isOpen;

    @Bindable
    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    /**
     * Written by setNewDevice and printed by toString; the isNewDevice() method does not consult
     * it.
     */
    public boolean isNewDevice;

    public void setNewDevice(boolean newDevice) {
        isNewDevice = newDevice;
    }

    /**
     * pm
     */
    public int pm;

    @Bindable
    public int getPm() {
        return pm;
    }

    public void setPm(int pm) {
        // Equal readings return early, so repeated identical pm values do not trigger redundant
        // view updates.
        if(this.pm == pm) {
            return;
        }
        this.pm = pm;
        notifyPropertyChanged(BR.pm);
    }

    /**
     * 当前模式
     */
    public int acMode;

    @Bindable
    public int getAcMode() {
        return acMode;
    }

    public void setAcMode(int acMode) {
        // Same skip-then-notify pattern as setPm, used for BR.acMode.
        if(this.acMode == acMode) {
            return;
        }
        this.acMode = acMode;
        notifyPropertyChanged(BR.acMode);
    }

    /**
     * 当前风速
     */
    public int acWindSpeed;

    @Bindable
    public int getAcWindSpeed() {
        return acWindSpeed;
    }

    public void setAcWindSpeed(int acWindSpeed) {
        if(this.acWindSpeed == acWindSpeed) {
            return;
        }
        this.acWindSpeed = acWindSpeed;
        notifyPropertyChanged(BR.acWindSpeed);
    }

    /**
     * 定时时间
     */
    public int acTimer;

    @Bindable
    public int getAcTimer() {
        return acTimer;
    }

    /**
     * Same skip-then-notify pattern as setPm, used for BR.acTimer.
     */
    public void setAcTimer(int acTimer) {
        if(this.acTimer == acTimer) {
            return;
        }
        this.acTimer = acTimer;
        notifyPropertyChanged(BR.acTimer);
    }

    /**
     * 剩余时间
     */
    public int acLastTimer;

    @Bindable
    public int getAcLastTimer() {
        return acLastTimer;
    }

    /**
     * Stores without comparing or notifying, so bound views see a new remaining time only when
     * some other notification triggers a refresh.
     */
    public void setAcLastTimer(int acLastTimer) {
        this.acLastTimer = acLastTimer;
    }

    /**
     * 室内空气质量
     */
    public int acAirQuality;

    @Bindable
    public int getAcAirQuality() {
        return acAirQuality;
    }

    public void setAcAirQuality(int acAirQuality) {
        // Stores silently like setAcLastTimer; no BR.acAirQuality notification is raised.
        this.acAirQuality = acAirQuality;
    }

    /**
     * 儿童锁
     */
    public int acChildLock;

    @Bindable
    public int getAcChildLock() {
        return acChildLock;
    }

    public void setAcChildLock(int acChildLock) {
        // Same skip-then-notify pattern as setPm, used for BR.acChildLock.
        if(this.acChildLock == acChildLock) {
            return;
        }
        this.acChildLock = acChildLock;
        notifyPropertyChanged(BR.acChildLock);
    }

    /**
     * 灯状态
     */
    public int acLightState;

    @Bindable
    public int getAcLightState() {
        return acLightState;
    }

    public void setAcLightState(int acLightState) {
        if(this.acLightState == acLightState) {
            return;
        }
        this.acLightState = acLightState;
        notifyPropertyChanged(BR.acLightState);
    }

    /**
     * 一号筛网类型
     */
    public int acSieveOneType;

    @Bindable
    public int getAcSieveOneType() {
        return acSieveOneType;
    }

    public void setAcSieveOneType(int acSieveOneType) {
        // The sieve type and time setters below store without notifying, unlike setFilterType.
        this.acSieveOneType = acSieveOneType;
    }

    /**
     * 一号筛网使用时间
     */
    public int acSieveOneTime;

    @Bindable
    public int getAcSieveOneTime() {
        return acSieveOneTime;
    }

    public void setAcSieveOneTime(int acSieveOneTime) {
        this.acSieveOneTime = acSieveOneTime;
    }

    /**
     * 二号筛网类型
     */
    public int acSieveTwoType;

    @Bindable
    public int getAcSieveTwoType() {
        return acSieveTwoType;
    }

    public void setAcSieveTwoType(int acSieveTwoType) {
        this.acSieveTwoType = acSieveTwoType;
    }

    /**
     * 二号筛网使用时间
     */
    public int acSieveTwoTime;

    @Bindable
    public int getAcSieveTwoTime() {
        return acSieveTwoTime;
    }

    public void setAcSieveTwoTime(int acSieveTwoTime) {
        this.acSieveTwoTime = acSieveTwoTime;
    }

    /**
     * 三号筛网类型
     */
    public int acSieveThreeType;

    @Bindable
    public int getAcSieveThreeType() {
        return acSieveThreeType;
    }

    public void setAcSieveThreeType(int acSieveThreeType) {
        this.acSieveThreeType = acSieveThreeType;
    }

    /**
     * 三号筛网使用时间
     */
    public int acSieveThreeTime;

    @Bindable
    public int getAcSieveThreeTime() {
        return acSieveThreeTime;
    }

    public void setAcSieveThreeTime(int acSieveThreeTime) {
        this.acSieveThreeTime = acSieveThreeTime;
    }

    /**
     * 开关状态
     */
    public int acSwitchState;

    @Bindable
    public int getAcSwitchState() {
        return acSwitchState;
    }

    public void setAcSwitchState(int acSwitchState) {
        // Same skip-then-notify pattern as setPm, used for BR.acSwitchState.
        if(this.acSwitchState == acSwitchState) {
            return;
        }
        this.acSwitchState = acSwitchState;
        notifyPropertyChanged(BR.acSwitchState);
    }

    public int airTotalValue;

    @Bindable
    public int getAirTotalValue() {
        return airTotalValue;
    }

    public void setAirTotalValue(int airTotalValue) {
        this.airTotalValue = airTotalValue;
    }

    /**
     * 滤网类型
     */
    public int filterType;

    @Bindable
    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        // An unchanged filter type returns early; otherwise BR.filterType is notified.
        if(this.filterType == filterType) {
            return;
        }
        this.filterType = filterType;
        notifyPropertyChanged(BR.filterType);
    }

    /**
     * 累计净化量
     */
    public int totalAirPurificationValue;

    @Bindable
    public int getTotalAirPurificationValue() {
        return totalAirPurificationValue;
    }

    public void setTotalAirPurificationValue(int totalAirPurificationValue) {
        this.totalAirPurificationValue = totalAirPurificationValue;
    }

    @Bindable
    public long getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(long macAddress) {
        // Changing this changes the instance's equals and hashCode, so it must not be altered
        // while the device sits in a HashSet or serves as a HashMap key.
        this.macAddress = macAddress;
    }
    @Bindable
    public byte getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(byte companyCode) {
        this.companyCode = companyCode;
    }

    @Bindable
    public byte getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(byte deviceType) {
        this.deviceType = deviceType;
    }

    @Bindable
    public int getAuthCode() {
        return authCode;
    }

    public void setAuthCode(int authCode) {
        this.authCode = authCode;
    }

    @Bindable
    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @Bindable
    public String getFirmwareName() {
        return firmwareName;
    }

    public void setFirmwareName(String firmwareName) {
        this.firmwareName = firmwareName;
    }

    @Bindable
    public String getSoftVersion() {
        return softVersion;
    }

    public void setSoftVersion(String softVersion) {
        this.softVersion = softVersion;
    }

    @Bindable
    public String getMcuVersion() {
        return mcuVersion;
    }

    public void setMcuVersion(String mcuVersion) {
        this.mcuVersion = mcuVersion;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public long getLastOnlineTime() {
        return lastOnlineTime;
    }

    public void setLastOnlineTime(long lastOnlineTime) {
        this.lastOnlineTime = lastOnlineTime;
    }

    public String getLastOnlineIp() {
        return lastOnlineIp;
    }

    public void setLastOnlineIp(String lastOnlineIp) {
        this.lastOnlineIp = lastOnlineIp;
    }

    public long getTotalOnlineTime() {
        return totalOnlineTime;
    }

    public void setTotalOnlineTime(long totalOnlineTime) {
        this.totalOnlineTime = totalOnlineTime;
    }

    @Bindable
    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    @Bindable
    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    @Bindable
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Bindable
    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    @Bindable
    public int getLinkage() {
        return linkage;
    }

    public void setLinkage(int linkage) {
        // Always notifies BR.linkage, even for an unchanged value.
        this.linkage = linkage;
        notifyPropertyChanged(BR.linkage);
    }

    @Bindable
    public int getDeviceLinkage() {
        return deviceLinkage;
    }

    public void setDeviceLinkage(int deviceLinkage) {
        this.deviceLinkage = deviceLinkage;
    }

    @Bindable
    public String getLinkageMac() {
        return linkageMac;
    }

    public void setLinkageMac(String linkageMac) {
        this.linkageMac = linkageMac;
    }

    @Bindable
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLastOperation() {
        return lastOperation;
    }

    public void setLastOperation(String lastOperation) {
        this.lastOperation = lastOperation;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Bindable
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Bindable
    public String getPmLimitValue() {
        return pmLimitValue;
    }

    public void setPmLimitValue(String pmLimitValue) {
        this.pmLimitValue = pmLimitValue;
    }

    public boolean getPmLimitActivated() {
        return pmLimitActivated;
    }

    public void setPmLimitActivated(boolean pmLimitActivated) {
        this.pmLimitActivated = pmLimitActivated;
    }

    @Bindable
    public boolean getShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    @Bindable
    public boolean getShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public String getShareSource() {
        return shareSource;
    }

    @Bindable
    public void setShareSource(String shareSource) {
        this.shareSource = shareSource;
    }

    @Bindable
    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }


    @Bindable
    public boolean getLink() {
        return link;
    }

    public void setLink(boolean link) {
        // Always notifies BR.link; setShare and setShared next to it store silently.
        this.link = link;
        notifyPropertyChanged(BR.link);
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    @Bindable
    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means a subclass instance never equals a plain Device, even with the
        // same address.
        if (o == null || getClass() != o.getClass()) return false;
        Device device = (Device) o;
        // Only the address is compared, so two instances with different names, tokens or readings
        // still count as equal.
        return macAddress == device.getMacAddress();
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low 32 bits, consistent with equals. Example:
        // 0x0000112233445566 gives 0x00001122 ^ 0x33445566 = 0x33444444.
        return (int) (macAddress ^ (macAddress >>> 32));
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean getSynchroned() {
        return synchroned;
    }

    public void setSynchroned(boolean synchroned) {
        this.synchroned = synchroned;
    }

    /**
     * 温度
     */
    @Bindable
    public int getTemperature() {
        return temperature;
    }

    /**
     * Always notifies BR.temperature and returns this, so calls can be chained, for example
     * setTemperature(t).setHumidity(h).
     */
    public Device setTemperature(int temperature) {
        this.temperature = temperature;
        notifyPropertyChanged(BR.temperature);
        return this;
    }

    public int temperature;
    /**
     * 湿度
     */
    @Bindable
    public int getHumidity() {
        return humidity;
    }

    /**
     * Chainable like setTemperature; notifies BR.humidity on every call.
     */
    public Device setHumidity(int humidity) {
        this.humidity = humidity;
        notifyPropertyChanged(BR.humidity);
        return this;
    }

    @Bindable
    public int getCo2() {
        return co2;
    }

    /**
     * Chainable; notifies BR.co2 on every call without comparing against the stored value.
     */
    public Device setCo2(int co2) {
        this.co2 = co2;
        notifyPropertyChanged(BR.co2);
        return this;
    }

    @Bindable
    public int getPtc() {
        return ptc;
    }

    /**
     * Chainable; notifies BR.ptc on every call without comparing against the stored value.
     */
    public Device setPtc(int ptc) {
        this.ptc = ptc;
        notifyPropertyChanged(BR.ptc);
        return this;
    }

    public int co2;
    

    public int ptc;

    public int humidity;

    /**
     * 位0: 网络状态已同步, 位1: 设备状态已同步
     */
    public byte deviceStateSynchronized = 3;

    /**
     * Bit 0 of deviceStateSynchronized tracks network state and bit 1 tracks device state. The
     * initial value 3 (binary 11) means both start as synchronized. setOnline and setLocalConnect
     * call this on every invocation.
     */
    public void setNetStateSynchronized() {
        deviceStateSynchronized = ByteUtil.setBit(deviceStateSynchronized, 0, true);
    }

    /**
     * Sets bit 1 only, leaving the network bit as it was.
     */
    public void setDeviceStateSynchronized() {
        deviceStateSynchronized = ByteUtil.setBit(deviceStateSynchronized, 1, true);
    }

    public void clearState() {
        // Zero clears both bits, so both sync getters return false until the matching setters run
        // again.
        deviceStateSynchronized = 0;
    }

    public void resetState() {
        // Restores the initial 3, marking both states as synchronized at once.
        deviceStateSynchronized = 3;
    }

    public boolean getNetStateSynchronized() {
        // Reads bit 0, the bit that setNetStateSynchronized sets.
        return ByteUtil.getBit(deviceStateSynchronized, 0);
    }

    public boolean getDeviceStateSynchronized() {
        // Reads bit 1, the bit that setDeviceStateSynchronized sets.
        return ByteUtil.getBit(deviceStateSynchronized, 1);
    }

    @Override
    public String toString() {
        // Formats the address through NetUtil and prints the remaining fields raw. localStatus and
        // localSwitch are not included, and the two counters are read directly so printing does
        // not advance them.
        return "Device{" +
                "macAddress=" + NetUtil.longToMacAddress(macAddress) +
                ", companyCode=" + companyCode +
                ", deviceType=" + deviceType +
                ", authCode=" + authCode +
                ", token='" + token + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", firmwareName='" + firmwareName + '\'' +
                ", softVersion='" + softVersion + '\'' +
                ", mcuVersion='" + mcuVersion + '\'' +
                ", activeTime=" + activeTime +
                ", lastOnlineTime=" + lastOnlineTime +
                ", lastOnlineIp='" + lastOnlineIp + '\'' +
                ", totalOnlineTime=" + totalOnlineTime +
                ", province='" + province + '\'' +
                ", district='" + district + '\'' +
                ", city='" + city + '\'' +
                ", street='" + street + '\'' +
                ", streetNumber='" + streetNumber + '\'' +
                ", linkage=" + linkage +
                ", deviceLinkage=" + deviceLinkage +
                ", linkageMac='" + linkageMac + '\'' +
                ", location='" + location + '\'' +
                ", lastOperation='" + lastOperation + '\'' +
                ", createTime='" + createTime + '\'' +
                ", label='" + label + '\'' +
                ", pmLimitValue='" + pmLimitValue + '\'' +
                ", pmLimitActivated=" + pmLimitActivated +
                ", share=" + share +
                ", shared=" + shared +
                ", shareSource='" + shareSource + '\'' +
                ", parent='" + parent + '\'' +
                ", link=" + link +
                ", lng=" + lng +
                ", lat=" + lat +
                ", synchroned=" + synchroned +
                ", deviceStateSynchronized=" + deviceStateSynchronized +
                ", protocolIndex=" + protocolIndex +
                ", commandSequenceNumber=" + commandSequenceNumber +
                ", detectorModeOpen=" + detectorModeOpen +
                ", mOnOffMachineGroups=" + mOnOffMachineGroups +
                ", mOnOffMachineGroupUpdate=" + mOnOffMachineGroupUpdate +
                ", backLight=" + backLight +
                ", online=" + online +
                ", localConnect=" + localConnect +
                ", url='" + url + '\'' +
                ", lockStatus=" + lockStatus +
                ", ip=" + ip +
                ", responsed=" + responsed +
                ", interval=" + interval +
                ", currentVersion='" + currentVersion + '\'' +
                ", newVersion='" + newVersion + '\'' +
                ", currentMcuVersion='" + currentMcuVersion + '\'' +
                ", currentMcuVersionLength=" + currentMcuVersionLength +
                ", hardwareVersion='" + hardwareVersion + '\'' +
                ", hardwareVersionLength=" + hardwareVersionLength +
                ", newMcuVersion='" + newMcuVersion + '\'' +
                ", newMcuVersionLength=" + newMcuVersionLength +
                ", isOpen=" + isOpen +
                ", isNewDevice=" + isNewDevice +
                ", pm=" + pm +
                ", acMode=" + acMode +
                ", acWindSpeed=" + acWindSpeed +
                ", acTimer=" + acTimer +
                ", acLastTimer=" + acLastTimer +
                ", acAirQuality=" + acAirQuality +
                ", acChildLock=" + acChildLock +
                ", acLightState=" + acLightState +
                ", acSieveOneType=" + acSieveOneType +
                ", acSieveOneTime=" + acSieveOneTime +
                ", acSieveTwoType=" + acSieveTwoType +
                ", acSieveTwoTime=" + acSieveTwoTime +
                ", acSieveThreeType=" + acSieveThreeType +
                ", acSieveThreeTime=" + acSieveThreeTime +
                ", acSwitchState=" + acSwitchState +
                ", airTotalValue=" + airTotalValue +
                ", filterType=" + filterType +
                ", totalAirPurificationValue=" + totalAirPurificationValue +
                ", temperature=" + temperature +
                ", co2=" + co2 +
                ", ptc=" + ptc +
                ", humidity=" + humidity +
                '}';
    }

    public boolean getMOnOffMachineGroupUpdate() {
        return mOnOffMachineGroupUpdate;
    }

    public void setMOnOffMachineGroupUpdate(boolean onOffMachineGroupUpdate) {
        mOnOffMachineGroupUpdate = onOffMachineGroupUpdate;
    }

    /**
     * 设备归属: 无分享来源即为自有设备
     */
    public boolean isOwned() {
        // A null or empty shareSource counts as owned. Any non-empty source, as copied in by
        // updateFromServerDevice, marks the device as shared with this account.
        return TextUtils.isEmpty(shareSource);
    }

    /**
     * 获取显示名称
     * @return 昵称
     */
    public String getNickName() {
        // Starts from an empty string, so a null or empty deviceName yields "" rather than null.
        String nickName = "";

        if(TextUtils.isEmpty(deviceName)) {
            return nickName;
        }

        // A name without "@" is shown as is, for example "Bedroom" returns "Bedroom".
        if(!deviceName.contains("@")) {
            nickName = deviceName;
            return nickName;
        }

        // String.split drops trailing empty parts. "a@" gives ["a"], and "@" gives an empty array,
        // which matches no branch below and leaves "".
        String[] deviceNames = deviceName.split("@");
        if(deviceNames.length == 1) {
            // One part remains, as in "a@", so that part is the name.
            nickName = deviceNames[0];
        } else if(deviceNames.length == 2) {
            // "a@b" splits into ["a","b"] and the part after "@" is shown: "b".
            nickName = deviceNames[1];
        } else if(deviceNames.length == 3) {
            // "a@b@c" yields "bc", joining the second and third parts; four or more parts match no
            // branch and give "".
            nickName = deviceNames[1] + deviceNames[2];
        }

        return nickName;
    }

}
