package com.fenleza.fly.algorithm.manager

import com.ss.ugc.effectplatform.bridge.network.a_2
import java.io.InputStream

class InputStreamAdapter(private val inputStream: InputStream) : a_2 {

    /**
     * Passes the stream's result through, including -1 at end of stream.
     */
    override fun a(b: ByteArray, off: Int, len: Int): Int {
        return inputStream.read(b, off, len)
    }

    /**
     * True whenever available() returns at all, since InputStream never reports a negative count.
     */
    override fun a(): Boolean {
        return inputStream.available() >= 0
    }

    override fun b() {
        inputStream.close()
    }

}
