/*
 * Provider base that never supplies bytes or a file; subclasses define the rest.
 */
package com.bytedance.forest.model.provider

import java.io.File

abstract class EmptyDataProvider : DataProvider() {

    override fun getBytes(): ByteArray? {
        return null
    }

    override fun getFile(): File? {
        return null
    }
}
