package com.ss.android.ugc.effectmanager.listener;

/** Told once when a model download has finished or failed. */
public interface IDownloadListener {
    void onSuccess();

    void onFailed(Exception e);
}
