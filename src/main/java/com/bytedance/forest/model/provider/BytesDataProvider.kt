/*
 * Serves a byte array held in memory: the array itself, a fresh stream over it on each call, its
 * size, and never a file.
 */
package com.bytedance.forest.model.provider

import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream

/** A body already in memory (the memory cache). */
class BytesDataProvider(private val bytes: ByteArray) : DataProvider() {
    override fun hasFile(): Boolean = false

    override fun getBytes(): ByteArray = bytes

    override fun getFile(): File? = null

    override fun openStream(): InputStream = ByteArrayInputStream(bytes)

    override fun getLength(): Int = bytes.size
}
