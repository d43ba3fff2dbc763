package com.ss.ugc.effectplatform.bridge.network

/**
 * Body stream interface for streaming response body
 */
interface BodyStream {

    /**
     * Implementations may return 0, as EmptyBodyStream always does.
     */
    fun read(buffer: ByteArray, offset: Int, count: Int): Int
    fun isReady(): Boolean
    fun close()
}
