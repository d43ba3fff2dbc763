/*
 * Declares the port type that carries FaceDetectionResult values under the type name
 * FaceAttribute.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

class FaceAttribute2(name: String) : PortType<FaceDetectionResult>("FaceAttribute", name) {
}
