package com.ss.android.ugc.playerkit;

/** Helpers the kit's reports share. */
public class PlayerKitUtils {
    /** Whether the url is a file on the device (a path or a file: url) rather than one to download. */
    public static boolean isLocalUrl(String url) {
        return url != null && (url.startsWith("/") || url.startsWith("file:"));
    }
}
