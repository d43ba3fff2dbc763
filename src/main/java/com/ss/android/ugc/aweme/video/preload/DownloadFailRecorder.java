package com.ss.android.ugc.aweme.video.preload;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Remembers which downloads have failed (by the hash of their url), so they are not tried again. */
public final class DownloadFailRecorder {
    private static final DownloadFailRecorder INSTANCE = new DownloadFailRecorder();

    private final Set<Integer> failed = Collections.synchronizedSet(new HashSet<>());

    public static DownloadFailRecorder getInstance() {
        return INSTANCE;
    }

    public boolean isFailed(int urlHash) {
        return failed.contains(urlHash);
    }

    public void markFailed(int urlHash) {
        failed.add(urlHash);
    }
}
