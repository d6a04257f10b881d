// Stand-in for the device's Baidu location service (com.baidu.location), not the real SDK.
package com.baidu.location;

public class LocationClientOption {

    boolean openGps;
    String coorType;
    int priority;
    String serviceName;
    String addrType;
    boolean cacheDisabled;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public void disableCache(boolean disable) {
        this.cacheDisabled = disable;
    }
}
