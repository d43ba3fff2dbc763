package android.ss.com.vboost.request;

import android.ss.com.vboost.utils.VLog;

/** Ends requests: a finished request is over, and a later release reuses its provider call. */
public final class RequestManager {
    private static final String TAG = "RequestManager";
    private static final RequestManager INSTANCE = new RequestManager();

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public void finishRequest(CommandHandler request, boolean timedOut) {
        request.end = true;
        VLog.debug(TAG, "finish " + request.capability + (timedOut ? " on timeout" : ""));
    }
}
