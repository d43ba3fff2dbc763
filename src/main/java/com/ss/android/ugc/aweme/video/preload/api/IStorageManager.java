/*
 * Names three storage placement strategies in one nested enum.
 */
package com.ss.android.ugc.aweme.video.preload.api;

public interface IStorageManager {

    enum StorageStrategy {
        PREFER_SD_CARD,
        PREFER_EXTERNAL,
        PREFER_PRIVATE
    }
}
