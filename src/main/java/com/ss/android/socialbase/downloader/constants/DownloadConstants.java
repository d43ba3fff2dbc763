package com.ss.android.socialbase.downloader.constants;

public final class DownloadConstants {
    /** The most bytes a resumed request re-reads before its offset to check the response. */
    public static final int MAX_VERIFY_PRE_FILE_LENGTH = 1024 * 1024;
    /** Suffix of the file a task writes until it has finished. */
    public static final String TEMP_FILE_SUFFIX = ".tp";

    private DownloadConstants() {
    }
}
