/*
 * Buffers capability items in memory under a lock. On flush it writes each item as one info line
 * to the camera log and then empties the buffer, so repeated flushes log each item only once.
 */
package com.ss.android.ttvecamera.cameracapabilitycollector;

import com.ss.android.ttvecamera.CameraLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects what a camera supports (its sizes, as text) and writes it to the camera log on flush.
 */
public class TECameraCapabilityCollector {
    private static final String TAG = "TECameraCapability";

    public enum Capability {
        PREVIEW_SIZE,
        PICTURE_SIZE
    }

    public enum DataType {
        STRING
    }

    public static class Item {
        final Capability capability;
        final DataType dataType;
        final String value;

        public Item(Capability capability, DataType dataType, String value) {
            this.capability = capability;
            this.dataType = dataType;
            this.value = value;
        }
    }

    private final List<Item> items = new ArrayList<>();

    /**
     * Synchronized with flush, so an item added during a flush waits and lands in the next batch.
     */
    public synchronized void collect(Item item) {
        items.add(item);
    }

    public synchronized void flush() {
        for (Item item : items) {
            CameraLog.info(TAG, item.capability + " (" + item.dataType + "): " + item.value);
        }
        items.clear();
    }
}
