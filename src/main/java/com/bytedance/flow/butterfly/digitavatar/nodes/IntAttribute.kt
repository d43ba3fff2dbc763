/*
 * Declares the port type that carries Int values under the type name INT.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

class IntAttribute(name: String) : PortType<Int>("INT", name) {
}
