// Stand-in for the media data loader's task listener (com.ss.mediakit.medialoader.LoaderListener;
// served by no registry).
package com.ss.mediakit.medialoader;

public interface LoaderListener {
    void onLoaderTaskStart(LoaderEventInfo info);

    void onLoaderTaskCompleted(LoaderEventInfo info);

    void onLoaderTaskCancel(LoaderEventInfo info);
}
