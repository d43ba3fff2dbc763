/*
 * Declares the port type that carries ImageQualityScores values under the type name
 * FaceQualityAttribute.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

class FaceQualityAttribute2(name: String) : PortType<ImageQualityScores>("FaceQualityAttribute", name) {
}
