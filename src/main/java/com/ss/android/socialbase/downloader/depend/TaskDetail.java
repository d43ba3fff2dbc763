package com.ss.android.socialbase.downloader.depend;

import android.net.Uri;

/** Where a task's file can be read from once it is done. */
public interface TaskDetail {
    Uri getUri(String first, String second);
}
