// Stand-in for the video-editing SDK's preview shapes; no registry serves it.
package com.ss.android.vesdk;

public enum VEPreviewRadio {
    RADIO_FULL,
    RADIO_ROUND
}
