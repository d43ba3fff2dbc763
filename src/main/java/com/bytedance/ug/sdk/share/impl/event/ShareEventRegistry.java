package com.bytedance.ug.sdk.share.impl.event;

import com.bytedance.ug.sdk.share.api.config.ShareConfigSource;
import com.bytedance.ug.sdk.share.api.config.ShareEventLogger;

/** The host's event log, taken from the config the SDK starts with. */
public class ShareEventRegistry {
    private static final ShareEventRegistry INSTANCE = new ShareEventRegistry();
    private ShareEventLogger eventLogger;

    public static ShareEventRegistry getInstance() {
        return INSTANCE;
    }

    public void init(ShareConfigSource config) {
        eventLogger = config == null ? null : config.getEventLogger();
    }
}
