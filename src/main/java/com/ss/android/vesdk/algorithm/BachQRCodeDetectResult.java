/*
 * Decodes a QR detection result from a native byte array into a zoom factor plus the inherited
 * return code.
 */
package com.ss.android.vesdk.algorithm;

import com.ss.android.ttve.nativePort.BufferReader;

public class BachQRCodeDetectResult extends AlgorithmResult{

    private float zoomFactor;
    private boolean isQRCode;

    /**
     * Reads a float zoom factor and then an int return code; the reader consumes bytes in call
     * order, so swapping the reads would mix up the fields. The type field keeps its default of 0,
     * which equals TYPE_QR_SCAN.
     */
    public static BachQRCodeDetectResult parseFromBytes(byte[] bytes) {
        BufferReader reader = new BufferReader(bytes);
        BachQRCodeDetectResult result = new BachQRCodeDetectResult();
        result.setZoomFactor(reader.readFloat());
        result.setRetCode(reader.readInt());
        return result;
    }

    public void setZoomFactor(float zoomFactor) {
        this.zoomFactor = zoomFactor;
    }

    @Override
    public String toString() {
        return "VEBachQRCodeDetectResult{" +
                "zoomFactor=" + zoomFactor +
                ", isQRCode=" + isQRCode +
                '}';
    }
}
