/*
 * Serves one file on disk as a stream or as the File itself, never as bytes.
 */
package com.bytedance.forest.model.provider

import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class FileDataProvider(private val file: File) : DataProvider() {
    override fun hasFile(): Boolean {
        return file.isFile
    }

    override fun getBytes(): ByteArray? {
        return null
    }

    override fun getFile(): File? {
        // Null when the path is missing or is a directory.
        return if (file.isFile) file else null
    }

    override fun openStream(): InputStream? {
        // No isFile check; a missing file makes FileInputStream throw.
        return FileInputStream(file)
    }

    override fun getLength(): Int? {
        return file.length().toInt()
    }
}
