package com.bytedance.trace.json;

import com.bytedance.apm.config.TraceConfig;

/**
 * The sampling of trace events: an event is kept (state 1) when its caller sampled it and the
 * trace config has the event switched on; else it is dropped (state 0).
 */
public final class CommandHandler {
    private static final CommandHandler INSTANCE = new CommandHandler();

    private CommandHandler() {
    }

    public static CommandHandler getInstance() {
        return INSTANCE;
    }

    public int getSampleState(boolean sampled, String eventName) {
        return sampled && TraceConfig.isEnabled(eventName) ? 1 : 0;
    }
}
