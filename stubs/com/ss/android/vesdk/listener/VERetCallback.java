// Stand-in for the video-editing SDK's result callback; no registry serves it.
package com.ss.android.vesdk.listener;

public interface VERetCallback {
    void onDone(int ret);
}
