/*
 * Downloads a video thumbnail to a cache path through Attrs.INSTANCE. It skips null or empty paths
 * and paths already recorded as failed. A failure is reported and recorded by the path's hashCode,
 * so later calls for the same path return at once. Two paths with equal hashCode share one failure
 * mark.
 */
package com.ss.android.ugc.aweme.simkit.config.thumb;

import android.text.TextUtils;
import android.util.Log;

import com.ss.android.ugc.aweme.video.preload.DownloadFailRecorder;
import com.ss.android.ugc.playerkit.report.CodeReporter;

public interface ThumbDownloader {
    default void downloadThumb(String thumbPath, String cachePath) {
        if (TextUtils.isEmpty(thumbPath)) {
            return;
        }
        // Skip thumbs whose download has already failed
        if (DownloadFailRecorder.getInstance().isFailed(thumbPath.hashCode())) {
            return;
        }
        // The download runs through Attrs with a callback, so its result arrives in onSuccess or
        // onFailure rather than as a return value.
        Attrs.INSTANCE.download(thumbPath, cachePath, new Attrs.Styleable<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // Success is only logged, and no state changes.
                Log.d("IThumbDownloader", "onSuccess:" + result);
            }

            @Override
            public void onFailure(Throwable e) {
                CodeReporter.report("VideoThumb", thumbPath + " download error!!!");
                // Marked after reporting, so the next call for this path stops at the failure
                // check.
                DownloadFailRecorder.getInstance().markFailed(thumbPath.hashCode());
            }
        });
    }
}
