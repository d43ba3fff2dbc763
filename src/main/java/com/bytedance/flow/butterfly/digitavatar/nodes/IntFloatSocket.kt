/*
 * Float-valued port type whose type tag accepts both INT and FLOAT.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

class IntFloatSocket(name: String): PortType<Float>("INT,FLOAT", name)
