/*
 * Every invocation returns a new empty ConcurrentHashMap from Uri to ImageMetadata; as with any
 * ConcurrentHashMap, null keys and values are rejected.
 */
package com.fenleza.business.facescan.viewmodel.impl.comfy

import android.net.Uri
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageMetadata
import java.util.concurrent.ConcurrentHashMap

internal object UriImageCacheMapFactory : Function0<ConcurrentHashMap<Uri, ImageMetadata>> {
    override fun invoke(): ConcurrentHashMap<Uri, ImageMetadata> = ConcurrentHashMap<Uri, ImageMetadata>()
}
