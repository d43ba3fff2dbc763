package com.ss.android.vesdk.listener;

/**
 * Hears the result of an effect algorithm (its type and its data).
 */
public interface VEAlgorithmResultCallback {
    void onResult(int type, Object data);
}
