// Stand-in for the device's Baidu location service (com.baidu.location), not the real SDK.
package com.baidu.location;

public class LocationClientOption {

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setPriority(int priority) {
    }

    public void setServiceName(String serviceName) {
    }

    public void setAddrType(String addrType) {
    }

    public void disableCache(boolean disable) {
    }
}
