/*
 * Supplies the storage-permission detail text from the context's string resources, exposed as a
 * no-argument function returning a string.
 */
package com.bytedance.flow.butterfly.download

import android.content.Context
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds

class PermissionDetailProvider(
    private val context: Context
) : () -> String {

    fun getPermissionDetail(): String {
        return context.getString(ResourceIds.StringIds.storage_permission_detail_down)
    }

    override fun invoke(): String = getPermissionDetail()
}
