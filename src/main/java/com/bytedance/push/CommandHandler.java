package com.bytedance.push;

/** The push SDK's configuration, as the locator hands it out; registration answers through its Callback. */
public class CommandHandler {

    /** The answer to a registration. */
    public interface Callback {
        void onResult(boolean success, String message);
    }
}
