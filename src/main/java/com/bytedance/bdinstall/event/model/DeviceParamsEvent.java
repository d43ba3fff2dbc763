package com.bytedance.bdinstall.event.model;

import com.bytedance.bdinstall.DeviceParams;

/**
 * The app's device id and install id are known: its ids.
 */
public class DeviceParamsEvent {
    private final DeviceParams params;

    public DeviceParamsEvent(DeviceParams params) {
        this.params = params;
    }

    public DeviceParams getParams() {
        return params;
    }
}
