package com.ss.android.vendorcamera;

/**
 * What a camera unit tells its owner: the open's result, infos, the capture started, errors, the
 * close and zoom changes.
 */
public interface CameraUnitCallback {
    void onOpenResult(int ret, String msg);

    void onInfo(int what, int extra, String msg);

    void onCaptureStarted();

    void onError(int ret, String msg);

    void onClosed();

    void onZoomChanged(float zoom);
}
