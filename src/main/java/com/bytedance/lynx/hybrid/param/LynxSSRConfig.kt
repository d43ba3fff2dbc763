/*
 * Wraps optional server-side-rendered template bytes so that two configs compare by the bytes'
 * content rather than by array identity.
 */
package com.bytedance.lynx.hybrid.param

class LynxSSRConfig(
    val lynxSSRTemplateData: ByteArray? = null,
){
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is LynxSSRConfig) {
            false
        } else {
            // contentEquals on nullable arrays treats two nulls as equal and a null against a
            // non-null array as unequal.
            lynxSSRTemplateData.contentEquals(other.lynxSSRTemplateData)
        }
    }

    override fun hashCode(): Int {
        // A null array hashes to 0, matching the equality rule for nulls.
        return lynxSSRTemplateData?.contentHashCode() ?: 0
    }

    override fun toString(): String {
        return "LynxSSRConfig(lynxSSRTemplateData=${lynxSSRTemplateData.contentToString()})"
    }
}
