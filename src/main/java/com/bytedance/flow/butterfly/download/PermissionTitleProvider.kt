/*
 * Supplies the storage-permission title text from the context's string resources, exposed as a
 * no-argument function returning a string.
 */
package com.bytedance.flow.butterfly.download

import android.content.Context
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds

class PermissionTitleProvider(
    private val context: Context
) : () -> String {

    fun getPermissionTitle(): String {
        return context.getString(ResourceIds.StringIds.storage_permission_title)
    }

    override fun invoke(): String = getPermissionTitle()
}
