package com.ss.android.socialbase.downloader.depend;

/** A JsonListener that names the event codes it wants. */
public interface JsonArrayListener extends JsonListener {
    int[] getCodes();
}
