package com.bef.effectsdk;

/**
 * Stand-in for the effect SDK's native requirement mapper (JNI, not served): it maps an effect's algorithm
 * requirements to the model resources they need. No native effect engine is here, so no requirement needs one.
 */
public final class RequirementResourceMapper {
    public static String[] a(String[] requirements) {
        return new String[0];
    }
}
