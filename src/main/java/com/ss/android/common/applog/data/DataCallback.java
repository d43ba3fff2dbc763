package com.ss.android.common.applog.data;

/** Told of the app log's data (AppLogApi.setDataCallback). */
public interface DataCallback {
}
