// Stand-in for the device's Baidu location service (com.baidu.location), not the real SDK.
// start() hands each listener one location whose city is the system property "location.city".
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        BDLocation location = new BDLocation(System.getProperty("location.city"));
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void stop() {
        started = false;
    }
}
