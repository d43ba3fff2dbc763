// Stand-in for a device vendor's camera SDK (com.oplus.ocs.camera.CameraUnitClient; served by no registry): a client
// of the vendor's camera service. The service is not on this device, so the client's connection fails (its failed
// listeners hear SERVICE_MISSING), it lists no camera or mode and a camera asked of it fails to open.
package com.oplus.ocs.camera;

import android.content.Context;
import android.os.Handler;

import com.oplus.ocs.base.common.ConnectionResult;
import com.oplus.ocs.base.common.api.OnConnectionFailedListener;
import com.oplus.ocs.base.common.api.OnConnectionSucceedListener;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CameraUnitClient {
    CameraUnitClient(Context context) {
    }

    /** No vendor service here to authenticate with, asynchronously or not. */
    public static boolean isSupportAsyncAuthenticate(Context context) {
        return false;
    }

    /** The connection never succeeds here, so the listener is never told. */
    public CameraUnitClient addOnConnectionSucceedListener(OnConnectionSucceedListener listener, Handler handler) {
        return this;
    }

    public CameraUnitClient addOnConnectionFailedListener(final OnConnectionFailedListener listener, Handler handler) {
        Runnable fail = new Runnable() {
            @Override
            public void run() {
                listener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
            }
        };
        if (handler != null) {
            handler.post(fail);
        } else {
            fail.run();
        }
        return this;
    }

    /** Each camera type's supported modes: none here. */
    public Map<String, List<String>> getAllSupportCameraMode() {
        return Collections.emptyMap();
    }

    public CameraDeviceInfo getCameraDeviceInfo(String cameraType, String modeType) {
        return null;
    }

    public void openCamera(final String cameraType, final CameraStateCallback callback, Handler handler) {
        Runnable fail = new Runnable() {
            @Override
            public void run() {
                callback.onCameraError(new CameraStateCallback.CameraErrorResult("no vendor camera service for " + cameraType));
            }
        };
        if (handler != null) {
            handler.post(fail);
        } else {
            fail.run();
        }
    }
}
