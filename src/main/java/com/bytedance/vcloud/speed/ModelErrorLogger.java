/*
 * Writes each engine error's stack trace to the debug log; the msg argument is ignored.
 */
package com.bytedance.vcloud.speed;

import android.util.Log;

import com.ss.android.ml.EngineErrorListener;

public class ModelErrorLogger implements EngineErrorListener {
    @Override
    public void onError(Throwable throwable, String msg) {
        Log.d("ml-evaluator-process", Log.getStackTraceString(throwable));
    }
}
