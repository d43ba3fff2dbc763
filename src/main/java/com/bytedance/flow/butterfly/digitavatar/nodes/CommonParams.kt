/*
 * Wraps a mutable string-keyed map that the context extension functions read and write.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

data class CommonParams(val map: MutableMap<String, Any> = mutableMapOf<String, Any>()) {
    companion object
}
