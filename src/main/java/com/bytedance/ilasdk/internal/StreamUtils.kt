/*
 * Copies an input stream to an output stream in 32 KB chunks until end of stream, then flushes;
 * neither stream is closed.
 */
@file:JvmName("StreamUtils")

package com.bytedance.ilasdk.internal

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

@Throws(IOException::class)
internal fun copy(`in`: InputStream, out: OutputStream) {
    val buf = ByteArray(32 * 1024)
    while (true) {
        val bytesRead = `in`.read(buf)
        if (bytesRead == -1) break
        out.write(buf, 0, bytesRead)
    }
    out.flush()
}
