/*
 * A body stream with no content: every read returns 0, it never reports ready, and close does
 * nothing.
 */
package com.ss.ugc.effectplatform.bridge.network

class EmptyBodyStream : BodyStream {
    override fun read(buffer: ByteArray, offset: Int, count: Int): Int {
        return 0
    }

    override fun isReady(): Boolean {
        return false
    }

    override fun close() {
    }

}
