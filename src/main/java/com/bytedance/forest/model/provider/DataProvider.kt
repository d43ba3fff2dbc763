/*
 * Abstract source of resource data, offered as bytes, a file or a stream; length is unknown by
 * default.
 */
package com.bytedance.forest.model.provider

import java.io.File
import java.io.InputStream

abstract class DataProvider {

    abstract fun hasFile(): Boolean

    abstract fun getBytes(): ByteArray?

    abstract fun getFile(): File?

    abstract fun openStream(): InputStream?

    open fun getLength(): Int? {
        return null
    }

}
