package com.bytedance.rpc.log;

import android.util.Log;

/**
 * Log of the RPC layer: the transport records each call's request log here.
 */
public final class RpcLogger {

    private static final String TAG = "RpcLogger";

    private RpcLogger() {
    }

    /** Writes one record; a null or empty record is left out. */
    public static void record(String record) {
        if (record != null && !record.isEmpty()) {
            Log.d(TAG, record);
        }
    }
}
