/*
 * Declares the port type that carries Float values under the type name FLOAT.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

class FloatAttribute(name: String) : PortType<Float>("FLOAT", name) {
}
