package com.ss.android.ugc.aweme.video.preload.enginepreloader.provider;

import com.ss.android.ugc.playerkit.model.PlayerSettings;
import com.ss.ttvideoengine.PortraitService;

import java.util.HashMap;
import java.util.Map;

/** What the app knows of the device for the engine: its score. */
public class PortraitServiceImpl implements PortraitService {
    @Override
    public Map<String, Object> getPortraits() {
        Map<String, Object> portraits = new HashMap<>();
        portraits.put("device_score", PlayerSettings.getInstance().getDeviceScore());
        return portraits;
    }
}
