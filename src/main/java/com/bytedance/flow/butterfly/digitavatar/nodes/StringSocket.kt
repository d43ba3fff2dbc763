/*
 * String-valued port type tagged STRING, created with a given port name.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

class StringSocket(name: String): PortType<String>("STRING", name)
