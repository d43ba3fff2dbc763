package com.ss.android.ugc.playerkit.common;

/** What the kit tells of itself in its reports. */
public class PlayerKitInfo {
    /** The kit's version, as the host names it at start; null until it does. */
    public static volatile String sdkVersion;
}
