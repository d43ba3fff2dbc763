package com.ss.android.ugc.aweme.simreporter.callback;

/** Told when a report's values change. */
public interface UpdateCallback {
    void onUpdate();
}
