// Stand-in for the native editing engine's JNI entry points (com.bytedance.ies.nle.editor_jni.NLETemplateJNI): no native library ships here, so each
// call links only where the engine's library is loaded.
package com.bytedance.ies.nle.editor_jni;

/**
 * Declares each template entry point as a static native method with no Java body and no library
 * loading of its own, so any call made before the engine's library is loaded throws
 * UnsatisfiedLinkError.
 */
public class NLETemplateJNI {
    public static final native long TemplateConfig_SWIGSmartPtrUpcast(long jarg0);
    public static final native long TemplateConfig_clone(long jarg0, TemplateConfig jarg1);
    public static final native long TemplateInfo_SWIGSmartPtrUpcast(long jarg0);
    public static final native long TemplateInfo_clone(long jarg0, TemplateInfo jarg1);
    public static final native void VecNLEMappingNode_clear(long jarg0, VecNLEMappingNode jarg1);
    public static final native void VecNLEMappingNode_doAdd__SWIG_0(long jarg0, VecNLEMappingNode jarg1, long jarg2, NLEMappingNode jarg3);
    public static final native void VecNLEMappingNode_doAdd__SWIG_1(long jarg0, VecNLEMappingNode jarg1, int jarg2, long jarg3, NLEMappingNode jarg4);
    public static final native long VecNLEMappingNode_doGet(long jarg0, VecNLEMappingNode jarg1, int jarg2);
    public static final native long VecNLEMappingNode_doRemove(long jarg0, VecNLEMappingNode jarg1, int jarg2);
    public static final native void VecNLEMappingNode_doRemoveRange(long jarg0, VecNLEMappingNode jarg1, int jarg2, int jarg3);
    public static final native long VecNLEMappingNode_doSet(long jarg0, VecNLEMappingNode jarg1, int jarg2, long jarg3, NLEMappingNode jarg4);
    public static final native int VecNLEMappingNode_doSize(long jarg0, VecNLEMappingNode jarg1);
    public static final native boolean VecNLEMappingNode_isEmpty(long jarg0, VecNLEMappingNode jarg1);
    public static final native void VecNLENode_clear(long jarg0, VecNLENode jarg1);
    public static final native void VecNLENode_doAdd__SWIG_0(long jarg0, VecNLENode jarg1, long jarg2, NLENode jarg3);
    public static final native void VecNLENode_doAdd__SWIG_1(long jarg0, VecNLENode jarg1, int jarg2, long jarg3, NLENode jarg4);
    public static final native long VecNLENode_doGet(long jarg0, VecNLENode jarg1, int jarg2);
    public static final native long VecNLENode_doRemove(long jarg0, VecNLENode jarg1, int jarg2);
    public static final native void VecNLENode_doRemoveRange(long jarg0, VecNLENode jarg1, int jarg2, int jarg3);
    public static final native long VecNLENode_doSet(long jarg0, VecNLENode jarg1, int jarg2, long jarg3, NLENode jarg4);
    public static final native int VecNLENode_doSize(long jarg0, VecNLENode jarg1);
    public static final native boolean VecNLENode_isEmpty(long jarg0, VecNLENode jarg1);
    public static final native void VecPairIntStr_clear(long jarg0, VecPairIntStr jarg1);
    public static final native void VecPairIntStr_doAdd__SWIG_0(long jarg0, VecPairIntStr jarg1, long jarg2, PairIntStr jarg3);
    public static final native void VecPairIntStr_doAdd__SWIG_1(long jarg0, VecPairIntStr jarg1, int jarg2, long jarg3, PairIntStr jarg4);
    public static final native long VecPairIntStr_doGet(long jarg0, VecPairIntStr jarg1, int jarg2);
    public static final native long VecPairIntStr_doRemove(long jarg0, VecPairIntStr jarg1, int jarg2);
    public static final native void VecPairIntStr_doRemoveRange(long jarg0, VecPairIntStr jarg1, int jarg2, int jarg3);
    public static final native long VecPairIntStr_doSet(long jarg0, VecPairIntStr jarg1, int jarg2, long jarg3, PairIntStr jarg4);
    public static final native int VecPairIntStr_doSize(long jarg0, VecPairIntStr jarg1);
    public static final native boolean VecPairIntStr_isEmpty(long jarg0, VecPairIntStr jarg1);
    public static final native void VecUInt32_clear(long jarg0, VecUInt32 jarg1);
    public static final native void VecUInt32_doAdd__SWIG_0(long jarg0, VecUInt32 jarg1, long jarg2);
    public static final native void VecUInt32_doAdd__SWIG_1(long jarg0, VecUInt32 jarg1, int jarg2, long jarg3);
    public static final native long VecUInt32_doGet(long jarg0, VecUInt32 jarg1, int jarg2);
    public static final native long VecUInt32_doRemove(long jarg0, VecUInt32 jarg1, int jarg2);
    public static final native void VecUInt32_doRemoveRange(long jarg0, VecUInt32 jarg1, int jarg2, int jarg3);
    public static final native long VecUInt32_doSet(long jarg0, VecUInt32 jarg1, int jarg2, long jarg3);
    public static final native int VecUInt32_doSize(long jarg0, VecUInt32 jarg1);
    public static final native boolean VecUInt32_isEmpty(long jarg0, VecUInt32 jarg1);
    public static final native void delete_TemplateConfig(long jarg0);
    public static final native void delete_TemplateInfo(long jarg0);
    public static final native void delete_VecNLEMappingNode(long jarg0);
    public static final native void delete_VecNLENode(long jarg0);
    public static final native void delete_VecPairIntStr(long jarg0);
    public static final native void delete_VecUInt32(long jarg0);
    public static final native long new_TemplateConfig();
    public static final native long new_TemplateInfo();
    public static final native long new_VecNLEMappingNode__SWIG_0();
    public static final native long new_VecNLENode__SWIG_0();
    public static final native long new_VecPairIntStr__SWIG_0();
    public static final native long new_VecUInt32__SWIG_0();
}
