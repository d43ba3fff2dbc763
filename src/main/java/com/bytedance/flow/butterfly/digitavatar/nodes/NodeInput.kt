/*
 * Holds one typed input port: its upstream link, if the input entry has one, its current values,
 * the node that owns it, and a JSON view of those values.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONArray

class NodeInput<T>(val bfType: PortType<T>, val inputNode: ComfyInputNode?) {
    // 上游link
    val link: NodeLink? = this.inputNode?.link?.let { NodeLink(it, this@NodeInput) }

    // 本地属性
    var values: List<T>? = null
    var node: BaseNodeImpl? = null

    val attribute: PortType<T> get() = bfType
    val type: PortType<T> get() = bfType

    fun toJsonArray(): JSONArray? {
        val array = JSONArray()
        // Returns null while values is unset but an empty array for an empty list; JsonConvertible
        // items go in through toJson.
        val values = this.values ?: return null
        for (value in values) {
            array.put(if (value is JsonConvertible) value.toJson() else value)
        }
        return array
    }
}
