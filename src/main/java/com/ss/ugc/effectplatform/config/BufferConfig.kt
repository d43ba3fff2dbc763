/*
 * Provides a buffer size of 1024, readable only through getBufferSize.
 */
package com.ss.ugc.effectplatform.config

object BufferConfig {

    private var bufferSize = 1024

    fun getBufferSize() = bufferSize
}
