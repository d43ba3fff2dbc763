/*
 * Adapts an `InputStream` to `BodyStream` by delegating reads and close. `isReady` is true
 * whenever `available()` returns without throwing.
 */
package com.ss.ugc.effectplatform.download

import com.ss.ugc.effectplatform.bridge.network.BodyStream
import java.io.InputStream

internal class InputStreamResponseBody(private val inputStream: InputStream) :
    BodyStream {
    override fun read(b: ByteArray, off: Int, len: Int): Int {
        return inputStream.read(b, off, len)
    }

    override fun isReady(): Boolean {
        return inputStream.available() >= 0
    }

    override fun close() {
        inputStream.close()
    }
}
