package com.ss.android.common.callback;

/** Told of the app log's info (AppLogApi.setInfoCallback). */
public interface InfoCallback {
}
