/*
 * A filter stream whose `close` closes the wrapped stream first and then the separately held file
 * stream.
 */
package com.ss.ugc.effectplatform.download

import java.io.FileInputStream
import java.io.FilterInputStream
import java.io.InputStream

internal class FileBackedInputStream(
    private val fileStream: FileInputStream, inputStream: InputStream?
) : FilterInputStream(inputStream) {
    override fun close() {
        super.close()
        fileStream.close()
    }
}
