/*
 * Declares the port type that carries ImageScores values under the type name AfterEffectAttribute.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

class AfterEffectAttribute2(name: String) : PortType<ImageScores>("AfterEffectAttribute", name) {
}
