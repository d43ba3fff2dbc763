/*
 * Holds a process-wide quality level, starting at 1, that VideoBitrateSelectorProvider reads.
 */
package com.ss.android.ugc.aweme.simkit.impl.bitrateselector;

public class BitrateQualityHolder {

    private static int quality = 1;

    public static int getQuality() {
        return quality;
    }
}
