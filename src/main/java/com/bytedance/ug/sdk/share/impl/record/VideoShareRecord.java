package com.bytedance.ug.sdk.share.impl.record;

import java.util.LinkedHashMap;
import java.util.Map;

/** The video files saved for shares in this process, and whether each was shared. */
public class VideoShareRecord {
    private static final VideoShareRecord INSTANCE = new VideoShareRecord();
    private final Map<String, Boolean> records = new LinkedHashMap<>();

    public static VideoShareRecord getInstance() {
        return INSTANCE;
    }

    public synchronized void addRecord(String fileName, boolean shared) {
        records.put(fileName, shared);
    }
}
