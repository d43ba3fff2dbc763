/*
 * Declares the port type that carries float lists under the type name List<Float>.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

class FloatListAttribute(name: String) : PortType<List<Float>>("List<Float>", name) {
}
