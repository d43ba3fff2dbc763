/*
 * Reads and writes keys in the context's CommonParams map. When the context has no CommonParams,
 * reads return null and writes are dropped.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

fun WorkflowContext.getContextValue(key: String): Any? {
    return get(CommonParams::class.java)?.map?.get(key)
}

fun WorkflowContext.setContextValue(key: String, value: Any) {
    get(CommonParams::class.java)?.map?.set(key, value)
}
