/*
 * Callback told when a named engine changes state, with a state code and a message.
 */
package com.ss.android.ml;

public interface EngineStateListener {
    void onEngineStateChange(String engine, int state, String message);
}
