package com.ss.android.socialbase.downloader.depend;

/** A switch that a task asks. */
public interface RemoteBooleanProvider {
    boolean getValue();
}
