/*
 * Holds one resource load's source URI, path, type and origin, all nullable; URI and origin are
 * private.
 */
package com.bytedance.ies.xelement.api

import android.net.Uri
import com.bytedance.forest.model.ResourceFrom as XResourceFrom

data class XResourceLoadInfo(
    private val inputUri: Uri?,
    val resourcePath: String?,
    val resourceType: XResourceType?,
    private val resourceFrom: XResourceFrom?
)
