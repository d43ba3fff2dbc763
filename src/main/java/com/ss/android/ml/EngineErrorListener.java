/*
 * Callback that receives a throwable and a message when an engine reports an error.
 */
package com.ss.android.ml;

public interface EngineErrorListener {
    void onError(Throwable ex, String message);
}
