package com.ss.android.ugc.aweme.simkit.api;

import com.ss.android.ugc.aweme.video.preload.IVideoPreloadManager;

/**
 * 预加载接口
 */
public interface PreloadManager extends IVideoPreloadManager {
}
