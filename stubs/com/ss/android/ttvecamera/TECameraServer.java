// Stand-in for the camera SDK's camera server (TECameraServer), which runs the cameras of a recorder on its own
// thread; no recorder starts it here, so it has no thread and its callers use their own handler.
package com.ss.android.ttvecamera;

import android.os.Handler;

public enum TECameraServer {
    INSTANCE;

    public Handler getHandler() {
        return null;
    }
}
