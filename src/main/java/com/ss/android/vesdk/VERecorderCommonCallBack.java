package com.ss.android.vesdk;

/**
 * What the native recorder reports to a control: errors and information, each with its type, a
 * code, a value and a message.
 */
public interface VERecorderCommonCallBack {
    void onError(int type, int code, double value, String message);

    void onInfo(int type, int code, double value, String message, Object extra);
}
