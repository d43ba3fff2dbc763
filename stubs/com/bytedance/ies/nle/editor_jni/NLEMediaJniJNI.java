// Stand-in for the native editing engine's JNI entry points (com.bytedance.ies.nle.editor_jni.NLEMediaJniJNI): no native library ships here, so each
// call links only where the engine's library is loaded.
package com.bytedance.ies.nle.editor_jni;

public class NLEMediaJniJNI {
    public static final native long VecNLEBeatTrackingInfo_clear(long jarg0, VecNLEBeatTrackingInfo jarg1);
    public static final native void VecNLEBeatTrackingInfo_doAdd__SWIG_0(long jarg0, VecNLEBeatTrackingInfo jarg1, long jarg2, NLEBeatTrackingInfo jarg3);
    public static final native void VecNLEBeatTrackingInfo_doAdd__SWIG_1(long jarg0, VecNLEBeatTrackingInfo jarg1, int jarg2, long jarg3, NLEBeatTrackingInfo jarg4);
    public static final native long VecNLEBeatTrackingInfo_doGet(long jarg0, VecNLEBeatTrackingInfo jarg1, int jarg2);
    public static final native long VecNLEBeatTrackingInfo_doRemove(long jarg0, VecNLEBeatTrackingInfo jarg1, int jarg2);
    public static final native void VecNLEBeatTrackingInfo_doRemoveRange(long jarg0, VecNLEBeatTrackingInfo jarg1, int jarg2, int jarg3);
    public static final native long VecNLEBeatTrackingInfo_doSet(long jarg0, VecNLEBeatTrackingInfo jarg1, int jarg2, long jarg3, NLEBeatTrackingInfo jarg4);
    public static final native int VecNLEBeatTrackingInfo_doSize(long jarg0, VecNLEBeatTrackingInfo jarg1);
    public static final native boolean VecNLEBeatTrackingInfo_isEmpty(long jarg0, VecNLEBeatTrackingInfo jarg1);
    public static final native void VecNLEClipAlgorithmParam_clear(long jarg0, VecNLEClipAlgorithmParam jarg1);
    public static final native void VecNLEClipAlgorithmParam_doAdd__SWIG_0(long jarg0, VecNLEClipAlgorithmParam jarg1, long jarg2, NLEClipAlgorithmParam jarg3);
    public static final native void VecNLEClipAlgorithmParam_doAdd__SWIG_1(long jarg0, VecNLEClipAlgorithmParam jarg1, int jarg2, long jarg3, NLEClipAlgorithmParam jarg4);
    public static final native long VecNLEClipAlgorithmParam_doGet(long jarg0, VecNLEClipAlgorithmParam jarg1, int jarg2);
    public static final native long VecNLEClipAlgorithmParam_doRemove(long jarg0, VecNLEClipAlgorithmParam jarg1, int jarg2);
    public static final native void VecNLEClipAlgorithmParam_doRemoveRange(long jarg0, VecNLEClipAlgorithmParam jarg1, int jarg2, int jarg3);
    public static final native long VecNLEClipAlgorithmParam_doSet(long jarg0, VecNLEClipAlgorithmParam jarg1, int jarg2, long jarg3, NLEClipAlgorithmParam jarg4);
    public static final native int VecNLEClipAlgorithmParam_doSize(long jarg0, VecNLEClipAlgorithmParam jarg1);
    public static final native boolean VecNLEClipAlgorithmParam_isEmpty(long jarg0, VecNLEClipAlgorithmParam jarg1);
    public static final native void VecNLEMVResourceBean_clear(long jarg0, VecNLEMVResourceBean jarg1);
    public static final native void VecNLEMVResourceBean_doAdd__SWIG_0(long jarg0, VecNLEMVResourceBean jarg1, long jarg2, NLEMVResourceBean jarg3);
    public static final native void VecNLEMVResourceBean_doAdd__SWIG_1(long jarg0, VecNLEMVResourceBean jarg1, int jarg2, long jarg3, NLEMVResourceBean jarg4);
    public static final native long VecNLEMVResourceBean_doGet(long jarg0, VecNLEMVResourceBean jarg1, int jarg2);
    public static final native long VecNLEMVResourceBean_doRemove(long jarg0, VecNLEMVResourceBean jarg1, int jarg2);
    public static final native void VecNLEMVResourceBean_doRemoveRange(long jarg0, VecNLEMVResourceBean jarg1, int jarg2, int jarg3);
    public static final native long VecNLEMVResourceBean_doSet(long jarg0, VecNLEMVResourceBean jarg1, int jarg2, long jarg3, NLEMVResourceBean jarg4);
    public static final native int VecNLEMVResourceBean_doSize(long jarg0, VecNLEMVResourceBean jarg1);
    public static final native boolean VecNLEMVResourceBean_isEmpty(long jarg0, VecNLEMVResourceBean jarg1);
    public static final native void VecNLEWatermarkEntity_clear(long jarg0, VecNLEWatermarkEntity jarg1);
    public static final native void VecNLEWatermarkEntity_doAdd__SWIG_0(long jarg0, VecNLEWatermarkEntity jarg1, long jarg2, NLEWatermarkEntity jarg3);
    public static final native void VecNLEWatermarkEntity_doAdd__SWIG_1(long jarg0, VecNLEWatermarkEntity jarg1, int jarg2, long jarg3, NLEWatermarkEntity jarg4);
    public static final native long VecNLEWatermarkEntity_doGet(long jarg0, VecNLEWatermarkEntity jarg1, int jarg2);
    public static final native long VecNLEWatermarkEntity_doRemove(long jarg0, VecNLEWatermarkEntity jarg1, int jarg2);
    public static final native void VecNLEWatermarkEntity_doRemoveRange(long jarg0, VecNLEWatermarkEntity jarg1, int jarg2, int jarg3);
    public static final native long VecNLEWatermarkEntity_doSet(long jarg0, VecNLEWatermarkEntity jarg1, int jarg2, long jarg3, NLEWatermarkEntity jarg4);
    public static final native int VecNLEWatermarkEntity_doSize(long jarg0, VecNLEWatermarkEntity jarg1);
    public static final native boolean VecNLEWatermarkEntity_isEmpty(long jarg0, VecNLEWatermarkEntity jarg1);
    public static final native void delete_VecNLEBeatTrackingInfo(long jarg0);
    public static final native void delete_VecNLEClipAlgorithmParam(long jarg0);
    public static final native void delete_VecNLEMVResourceBean(long jarg0);
    public static final native void delete_VecNLEWatermarkEntity(long jarg0);
    public static final native long new_VecNLEBeatTrackingInfo__SWIG_0();
    public static final native long new_VecNLEClipAlgorithmParam__SWIG_0();
    public static final native long new_VecNLEMVResourceBean__SWIG_0();
    public static final native long new_VecNLEWatermarkEntity__SWIG_0();
}
