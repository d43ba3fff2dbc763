// Stand-in for the video-editing SDK's frame getter (FrameGetter), which reads a frame off the preview's GPU surface;
// no renderer is here, so none is made and the preview control asks the native recorder instead.
package com.ss.android.vesdk.capture;

import android.graphics.Rect;
import android.os.Handler;
import android.view.Surface;

import com.ss.android.vesdk.VEGetFrameSettings;
import com.ss.android.vesdk.camera.TECamera;
import com.ss.android.vesdk.listener.VEGetFrameCallback;
import com.ss.android.vesdk.listener.VERetCallback;

public abstract class FrameGetter {
    public static FrameGetter create(Surface surface, Rect crop, TECamera camera) {
        return null;
    }

    public abstract int getFrame(VEGetFrameSettings settings, VEGetFrameCallback callback, VERetCallback retCallback, Handler handler);
}
