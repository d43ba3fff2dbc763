/*
 * Java side of a native algorithm engine. The constructor creates a native instance from a
 * BachInitConfig and keeps its handle in m_nativePtr, and every other method passes that handle to
 * a native call placed between MethodCollector.i and MethodCollector.o, which carry the same
 * number. Calls fall into graph setup (initGraph, removeGraph), node tuning by name (enable and
 * the set*Params methods), running on input (exec, process) and reading results (getResult and the
 * attribute getters). destroy frees the native instance but leaves the handle in place, so no
 * method should be called on the object afterwards.
 */
package com.fenleza.bach.sdk.core;

import android.graphics.Bitmap;

import com.fenleza.bach.sdk.api.AfterEffectAttribute;
import com.fenleza.bach.sdk.api.ClassificationAttribute;
import com.fenleza.bach.sdk.api.ExpressionAttribute;
import com.fenleza.bach.sdk.api.Face3DAttribute;
import com.fenleza.bach.sdk.api.FaceAttribute;
import com.fenleza.bach.sdk.api.FaceQualityAttribute;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.List;
import java.util.Map;

public class BachAlgorithmSystem {
    /**
     * Handle to the native instance, assigned once in the constructor and never checked before
     * being passed on.
     */
    private long m_nativePtr;
    public static final int TYPE_FACE = 1;
    public static final int TYPE_IDREAM = 2;
    public static final int TYPE_MATTING = 3;

    /**
     * Each public native overload takes the handle explicitly, and the matching no-argument
     * wrapper supplies m_nativePtr so callers need not hold it.
     */
    public native AfterEffectAttribute afterEffect(long nativePtr);

    public AfterEffectAttribute afterEffect() {
        MethodCollector.i(9912);
        AfterEffectAttribute ret = this.afterEffect(this.m_nativePtr);
        MethodCollector.o(9912);
        return ret;
    }

    public native ClassificationAttribute classification(long nativePtr);

    public ClassificationAttribute classification() {
        MethodCollector.i(9556);
        ClassificationAttribute ret = this.classification(this.m_nativePtr);
        MethodCollector.o(9556);
        return ret;
    }

    public void destroy() {
        MethodCollector.i(9338);
        this.nativeDestroy(m_nativePtr);
        MethodCollector.o(9338);
    }

    /**
     * Switches a named target on or off and returns native code's int status unchanged.
     */
    public int enable(String target, boolean enable) {
        MethodCollector.i(9187);
        int ret = this.nativeSetEnable(this.m_nativePtr, target, enable);
        MethodCollector.o(9187);
        return ret;
    }

    /**
     * Hands the input object to native code as it is, and its getInputType tag is what separates a
     * BachBitmapInput from a BachRawBufferInput.
     */
    public int exec(BachAlgorithmInput input) {
        MethodCollector.i(9087);
        int ret = this.nativeExec(this.m_nativePtr, input);
        MethodCollector.o(9087);
        return ret;
    }

    /**
     * The array form returns one ExpressionAttribute per entry, while expressionDetect below
     * returns a single one.
     */
    public native ExpressionAttribute[] expressionArrayDetect(long nativePtr);

    public ExpressionAttribute[] expressionArrayDetect() {
        MethodCollector.i(9454);
        ExpressionAttribute[] ret = this.expressionArrayDetect(this.m_nativePtr);
        MethodCollector.o(9454);
        return ret;
    }

    public native ExpressionAttribute expressionDetect(long nativePtr);

    public ExpressionAttribute expressionDetect() {
        MethodCollector.i(9400);
        ExpressionAttribute ret = this.expressionDetect(this.m_nativePtr);
        MethodCollector.o(9400);
        return ret;
    }

    public native Face3DAttribute face3DDetect(long nativePtr);

    public Face3DAttribute face3DDetect() {
        MethodCollector.i(9508);
        Face3DAttribute ret = this.face3DDetect(this.m_nativePtr);
        MethodCollector.o(9508);
        return ret;
    }

    public native FaceAttribute[] faceArrayGet(long nativePtr);

    public FaceAttribute[] faceArrayGet() {
        MethodCollector.i(9769);
        FaceAttribute[] ret = this.faceArrayGet(this.m_nativePtr);
        MethodCollector.o(9769);
        return ret;
    }

    public native FaceAttribute faceGet(long nativePtr);

    public FaceAttribute faceGet() {
        MethodCollector.i(9730);
        FaceAttribute ret = this.faceGet(this.m_nativePtr);
        MethodCollector.o(9730);
        return ret;
    }

    public native Bitmap faceMask(long nativePtr, Bitmap bitmap, int maskSize);

    /**
     * Passes the bitmap and the mask size to native code and returns the Bitmap it produces.
     */
    public Bitmap faceMask(Bitmap bitmap, int maskSize) {
        MethodCollector.i(9807);
        Bitmap ret = this.faceMask(this.m_nativePtr, bitmap, maskSize);
        MethodCollector.o(9807);
        return ret;
    }

    /**
     * This is the only wrapper whose name differs from its native method, which is
     * faceQualityDetect.
     */
    public FaceQualityAttribute faceQuality() {
        MethodCollector.i(9932);
        FaceQualityAttribute ret = this.faceQualityDetect(this.m_nativePtr);
        MethodCollector.o(9932);
        return ret;
    }

    public native FaceQualityAttribute faceQualityDetect(long nativePtr);

    public native float faceShieldRate(long nativePtr, Bitmap bitmap, int maxFaceCount);

    /**
     * The native float is autoboxed into a Float, so this never returns null.
     */
    public Float faceShieldRate(Bitmap bitmap, int maxFaceCount) {
        MethodCollector.i(9850);
        Float ret = this.faceShieldRate(this.m_nativePtr, bitmap, maxFaceCount);
        MethodCollector.o(9850);
        return ret;
    }

    /**
     * Returns a list of float lists, which is the shape VectorOperations.cosineSimilarity compares
     * pairwise.
     */
    public native List<List<Float>> getAllFaceFeatures(long nativePtr);

    public List<List<Float>> getAllFaceFeatures() {
        MethodCollector.i(9676);
        List<List<Float>> ret = this.getAllFaceFeatures(this.m_nativePtr);
        MethodCollector.o(9676);
        return ret;
    }

    public native List<Float> getFeatures(long nativePtr);

    public List<Float> getFeatures() {
        MethodCollector.i(9616);
        List<Float> ret = this.getFeatures(this.m_nativePtr);
        MethodCollector.o(9616);
        return ret;
    }

    /**
     * Returns whatever BachAlgorithmBuffer native code builds for the named node, and the declared
     * type also admits subclasses such as MattingBuffer.
     */
    public BachAlgorithmBuffer getResult(String nodeName) {
        MethodCollector.i(9132);
        BachAlgorithmBuffer ret = this.nativeGetResult(this.m_nativePtr, nodeName);
        MethodCollector.o(9132);
        return ret;
    }

    /**
     * Loads a graph from the given path, and no status comes back to the caller.
     */
    public void initGraph(String path) {
        MethodCollector.i(8970);
        this.nativeInitGraph(this.m_nativePtr, path);
        MethodCollector.o(8970);
    }

    /**
     * Unlike exec, this takes a Bitmap directly along with a function code and returns no status.
     */
    public void process(Bitmap bitmap, int funcType) {
        MethodCollector.i(9365);
        this.nativeProcess(this.m_nativePtr, bitmap, funcType);
        MethodCollector.o(9365);
    }

    public void removeGraph() {
        MethodCollector.i(9032);
        this.nativeRemoveGraph(this.m_nativePtr);
        MethodCollector.o(9032);
    }

    /**
     * The float, int and string setters share one shape: a node name and a map of parameter names
     * to values, passed to native code, which returns an int status.
     */
    public int setFloatParams(String target, Map<String, Float> params) {
        MethodCollector.i(9277);
        int ret = this.nativeSetFloatParams(this.m_nativePtr, target, params);
        MethodCollector.o(9277);
        return ret;
    }

    /**
     * Integer parameters are boxed as Long, so values outside the int range can still be passed.
     */
    public int setIntParams(String target, Map<String, Long> params) {
        MethodCollector.i(9239);
        int ret = this.nativeSetIntParams(this.m_nativePtr, target, params);
        MethodCollector.o(9239);
        return ret;
    }

    public int setStringParams(String target, Map<String, String> params) {
        MethodCollector.i(9294);
        int ret = this.nativeSetStringParams(this.m_nativePtr, target, params);
        MethodCollector.o(9294);
        return ret;
    }

    public native int skinColor(long nativePtr);

    public int skinColor() {
        MethodCollector.i(9557);
        int ret = this.skinColor(this.m_nativePtr);
        MethodCollector.o(9557);
        return ret;
    }

    /**
     * Settings read by native code at construction. Each shown finder creates its native handle in
     * its own constructor, so a finder placed here already holds one.
     */
    public static class BachInitConfig {
        public String applicationName;
        public BachResourceFinder finder;
        public String deviceName;
    }

    /**
     * The handle created here is the one every other method forwards.
     */
    public BachAlgorithmSystem(final BachInitConfig config) {
        MethodCollector.i(8940);
        m_nativePtr = nativeCreate(config);
        MethodCollector.o(8940);
    }

    private native long nativeCreate(BachInitConfig config);

    private native void nativeDestroy(long nativePtr);

    private native BachAlgorithmBuffer nativeGetResult(long nativePtr, String nodeName);

    private native void nativeInitGraph(long nativePtr, String path);

    private native void nativeProcess(long nativePtr, Bitmap bitmap, int funcType);

    private native void nativeRemoveGraph(long nativePtr);

    private native int nativeSetEnable(long nativePtr, String target, boolean enable);

    private native int nativeSetFloatParams(long nativePtr, String nodeName,
                                            Map<String, Float> params);

    private native int nativeSetIntParams(long nativePtr, String nodeName,
                                          Map<String, Long> params);

    private native int nativeSetStringParams(long nativePtr, String nodeName,
                                             Map<String, String> params);
    private native int nativeExec(long nativePtr, BachAlgorithmInput input);


}
