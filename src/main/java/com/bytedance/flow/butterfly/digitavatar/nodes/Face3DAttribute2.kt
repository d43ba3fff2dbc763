/*
 * Declares the port type that carries HeadPose values under the type name Face3DAttribute.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

class Face3DAttribute2(name: String) : PortType<HeadPose>("Face3DAttribute", name) {
}
