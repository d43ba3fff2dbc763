package com.ss.android.socialbase.downloader.network;

/**
 * How fast downloads go, by the average bandwidth (kbit/s).
 */
public enum NetworkQuality {
    POOR,
    MODERATE,
    GOOD,
    EXCELLENT,
    UNKNOWN
}
