// Stand-in for the video-editing SDK's frame callback; no registry serves it.
package com.ss.android.vesdk.listener;

import com.ss.android.ttve.model.VEFrame;

/** A taken frame, or null with a negative code. */
public interface VEGetFrameCallback {
    void onGetFrame(VEFrame frame, int ret);
}
