// Stand-in for the device's Baidu location service (com.baidu.location), not the real SDK.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
