// Stand-in for the video engine's preload task of a url (com.ss.ttvideoengine.PreloaderURLItem;
// served by no registry): which bytes of which video to fetch ahead, and where to keep them.
package com.ss.ttvideoengine;

public class PreloaderURLItem {
    private final String key;
    private final String videoId;
    private final long preloadSize;
    private final String[] urls;
    private final String filePath;

    public PreloaderURLItem(String key, String videoId, long preloadSize, String[] urls, String filePath) {
        this.key = key;
        this.videoId = videoId;
        this.preloadSize = preloadSize;
        this.urls = urls;
        this.filePath = filePath;
    }

    public String getKey() {
        return key;
    }

    public String getVideoId() {
        return videoId;
    }

    public long getPreloadSize() {
        return preloadSize;
    }

    public String[] getUrls() {
        return urls;
    }

    public String getFilePath() {
        return filePath;
    }
}
