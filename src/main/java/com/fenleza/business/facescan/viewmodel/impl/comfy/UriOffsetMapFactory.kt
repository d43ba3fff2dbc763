/*
 * Each call creates a separate empty ConcurrentHashMap mapping Uri to Float, so callers never
 * share one.
 */
package com.fenleza.business.facescan.viewmodel.impl.comfy

import android.net.Uri
import java.util.concurrent.ConcurrentHashMap

internal object UriOffsetMapFactory : Function0<ConcurrentHashMap<Uri, Float>> {
    override fun invoke(): ConcurrentHashMap<Uri, Float> = ConcurrentHashMap<Uri, Float>()
}
