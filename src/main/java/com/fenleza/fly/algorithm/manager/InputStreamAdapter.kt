/*
 * Exposes a plain InputStream as a BodyStream by forwarding read and close unchanged.
 */
package com.fenleza.fly.algorithm.manager

import com.ss.ugc.effectplatform.bridge.network.BodyStream
import java.io.InputStream

class InputStreamAdapter(private val inputStream: InputStream) : BodyStream {

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        return inputStream.read(b, off, len)
    }

    override fun isReady(): Boolean {
        // This is true even when available() reports 0, so only an exception from available()
        // prevents a true result.
        return inputStream.available() >= 0
    }

    override fun close() {
        inputStream.close()
    }

}
