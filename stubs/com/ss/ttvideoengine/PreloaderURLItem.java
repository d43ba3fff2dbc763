// Stand-in for the video engine's preload task of a url (com.ss.ttvideoengine.PreloaderURLItem;
// served by no registry): which bytes of which video to fetch ahead, and where to keep them. With a
// resource provider, the urls, key, size and folder are asked of it when the task runs.
package com.ss.ttvideoengine;

public class PreloaderURLItem {
    private final String key;
    private final String videoId;
    private final long preloadSize;
    private final String[] urls;
    private final String filePath;
    private final DataLoaderResourceProvider provider;
    private int priorityLevel;
    private String groupId;

    public PreloaderURLItem(String key, String videoId, long preloadSize, String[] urls, String filePath) {
        this(key, videoId, preloadSize, urls, filePath, null);
    }

    public PreloaderURLItem(String key, String videoId, long preloadSize, DataLoaderResourceProvider provider, String filePath) {
        this(key, videoId, preloadSize, null, filePath, provider);
    }

    private PreloaderURLItem(String key, String videoId, long preloadSize, String[] urls, String filePath,
                             DataLoaderResourceProvider provider) {
        this.key = key;
        this.videoId = videoId;
        this.preloadSize = preloadSize;
        this.urls = urls;
        this.filePath = filePath;
        this.provider = provider;
    }

    public String getKey() {
        return provider != null ? provider.getKey() : key;
    }

    /** The key the task was added under (its provider names the file's key later). */
    public String getTaskKey() {
        return key;
    }

    public String getVideoId() {
        return videoId;
    }

    public long getPreloadSize() {
        return provider != null ? provider.getPreloadSize() : preloadSize;
    }

    public String[] getUrls() {
        return provider != null ? provider.getUrls() : urls;
    }

    public String getFilePath() {
        return provider != null ? provider.getCacheDir() : filePath;
    }

    /** Higher levels load first. */
    public void setPriorityLevel(int priorityLevel) {
        this.priorityLevel = priorityLevel;
    }

    public int getPriorityLevel() {
        return priorityLevel;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
