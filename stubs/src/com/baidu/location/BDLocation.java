// Stand-in for the device's Baidu location service (com.baidu.location), not the real SDK.
package com.baidu.location;

public class BDLocation {

    private final String city;

    public BDLocation(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
