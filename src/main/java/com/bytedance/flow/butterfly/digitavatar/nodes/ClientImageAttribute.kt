/*
 * Declares the port type that carries ImageData2 images under the type name ClientIMAGE.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

class ClientImageAttribute(name: String) : PortType<ImageData2>("ClientIMAGE", name) {
}
