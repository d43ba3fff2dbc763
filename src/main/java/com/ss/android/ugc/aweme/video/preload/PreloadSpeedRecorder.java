package com.ss.android.ugc.aweme.video.preload;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The preloads' last download speed and each video's preload strategy state, for the play's end report. */
public final class PreloadSpeedRecorder {
    private static final PreloadSpeedRecorder INSTANCE = new PreloadSpeedRecorder();

    private final Map<String, Integer> strategyStates = new ConcurrentHashMap<>();
    private volatile SpeedRecord lastSpeed;
    private volatile String lastSpeedInfo;

    public static PreloadSpeedRecorder getInstance() {
        return INSTANCE;
    }

    /** A finished download: bytes, milliseconds and the loader's info of it. */
    public void recordSpeed(long size, long time, String info) {
        SpeedRecord record = new SpeedRecord();
        record.size = size;
        record.time = time;
        lastSpeed = record;
        lastSpeedInfo = info;
    }

    public void recordStrategyState(String sourceId, int state) {
        if (sourceId != null) {
            strategyStates.put(sourceId, state);
        }
    }
}
