package com.bytedance.forest.model.provider

import java.io.File

/** A body that only streams: no bytes or file of its own. */
abstract class ResourceBodyProvider : DataProvider() {
    override fun getBytes(): ByteArray? = null

    override fun getFile(): File? = null
}
