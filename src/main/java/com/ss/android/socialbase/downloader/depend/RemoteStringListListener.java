package com.ss.android.socialbase.downloader.depend;

import java.util.List;

/** Takes a list of strings as a result, and says whether it succeeded. */
public interface RemoteStringListListener {
    void onResult(List<String> list);

    boolean isSuccess();
}
