/*
 * Declares the port type that carries FaceAttributes values under the type name
 * ExpressionAttribute.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

class ExpressionAttribute2(name: String) : PortType<FaceAttributes>("ExpressionAttribute", name) {
}
