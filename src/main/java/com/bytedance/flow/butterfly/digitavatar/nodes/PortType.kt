package com.bytedance.flow.butterfly.digitavatar.nodes

/**
 * The type of a node's port: [typeId] names the kind of value it carries ("INT", "ClientIMAGE"),
 * [name] the port itself, which keys its values in the node's JSON.
 */
open class PortType<T>(val typeId: String, val name: String) {
    val typeName: String get() = typeId
    val type: String get() = name
}
