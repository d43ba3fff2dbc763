package com.bytedance.bdinstall.event;

import com.bytedance.bdinstall.InstallConfig;
import com.bytedance.bdinstall.service.DeviceIdService;

import org.json.JSONObject;

/**
 * Keeps what a registration answered (device id, install id, ssid, token); true when the answer
 * holds a valid device id and install id.
 */
public interface RegisterInfoSaver {
    boolean saveRegisterInfo(JSONObject response, InstallConfig config, DeviceIdService didStore);
}
