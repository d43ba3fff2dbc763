// Stand-in for the media data loader's task event (com.ss.mediakit.medialoader.LoaderEventInfo;
// served by no registry): which range of which file a task loaded, and how long it took.
package com.ss.mediakit.medialoader;

public class LoaderEventInfo {
    /** The loader's event code. */
    public int what;
    public String fileHash;
    /** 1 a play, 2 a preload. */
    public int taskType;
    public long bytesLoaded;
    public long off;
    public long endOff;
    public long loadDurationMs;
}
