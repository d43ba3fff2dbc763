// Stand-in for the video engine's preload resource provider (com.ss.ttvideoengine.DataLoaderResourceProvider;
// served by no registry): a preload task's urls, key, size and folder, asked for when the task runs.
package com.ss.ttvideoengine;

public interface DataLoaderResourceProvider {
    String[] getUrls();

    long getPreloadSize();

    String getKey();

    String getCacheDir();
}
