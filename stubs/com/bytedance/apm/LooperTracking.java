// Stand-in for the APM SDK's looper tracking: the tracker the APM installs on the main looper; none is installed here (APM is not rebuilt).
package com.bytedance.apm;

import com.bytedance.crash.entity.LooperMessageEntity;

import java.util.List;

public final class LooperTracking {

    public interface Tracker {
        List<LooperMessageEntity> getHistoryMessages();

        LooperMessageEntity getCurrentMessage();
    }

    private static volatile Tracker tracker;

    private LooperTracking() {
    }

    public static Tracker getTracker() {
        return tracker;
    }
}
