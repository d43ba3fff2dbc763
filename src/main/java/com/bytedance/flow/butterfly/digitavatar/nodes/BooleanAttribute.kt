/*
 * Declares the port type that carries Boolean values under the type name BOOLEAN.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

class BooleanAttribute(name: String) : PortType<Boolean>("BOOLEAN", name) {
}
