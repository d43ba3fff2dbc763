/*
 * QR detection parameters whose public tuning fields are written into the bundle on top of the
 * base type, name and init keys.
 */
package com.ss.android.vesdk.algorithm;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ttve.nativePort.TEBundle;

public class QRCodeDetectParam extends DefaultAlgorithmParam {

    public int detectFrameRate;
    public float threshold;
    public int notQRCodeTimeOut;
    public float needZoomFactorToFrameHeight;
    public float maxFactorToFrameHeight;
    public boolean enableZoomBehavior;

    public float top;
    public float bottom;
    public float left;
    public float right;
    public float percent;
    public float maxZoomFactor;
    /**
     * Private, and no member of this class assigns them, so as shown they are written as 0 and
     * false.
     */
    private float zoom;
    private boolean isZoomByUser;

    @Override
    public TEBundle getBundle() {
        // Paired with the MethodCollector.o call below, which uses the same id; a return added
        // between the two calls would skip that closing call.
        MethodCollector.i(33788);
        // Starting from super.getBundle keeps AlgorithmType, AlgorithmName and both init keys.
        // Each field is then stored under its own name, except zoom, which uses "Zoom"; a native
        // reader must match these exact spellings.
        TEBundle bundle = super.getBundle();
        bundle.setInt("detectFrameRate", detectFrameRate);
        bundle.setFloat("threshold", threshold);
        bundle.setInt("notQRCodeTimeOut", notQRCodeTimeOut);
        bundle.setFloat("needZoomFactorToFrameHeight", needZoomFactorToFrameHeight);
        bundle.setFloat("maxFactorToFrameHeight", maxFactorToFrameHeight);
        bundle.setBool("enableZoomBehavior", enableZoomBehavior);
        bundle.setFloat("top", top);
        bundle.setFloat("bottom", bottom);
        bundle.setFloat("left", left);
        bundle.setFloat("right", right);
        bundle.setFloat("percent", percent);
        bundle.setFloat("maxZoomFactor", maxZoomFactor);
        bundle.setFloat("Zoom", zoom);
        bundle.setBool("isZoomByUser", isZoomByUser);
        MethodCollector.o(33788);
        return bundle;
    }
}
