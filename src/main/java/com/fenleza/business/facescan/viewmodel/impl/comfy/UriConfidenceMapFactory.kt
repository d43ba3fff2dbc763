/*
 * Returns a new empty ConcurrentHashMap keyed by Uri with Float values each time it is invoked.
 */
package com.fenleza.business.facescan.viewmodel.impl.comfy

import android.net.Uri
import java.util.concurrent.ConcurrentHashMap

internal object UriConfidenceMapFactory : Function0<ConcurrentHashMap<Uri, Float>> {
    override fun invoke(): ConcurrentHashMap<Uri, Float> = ConcurrentHashMap<Uri, Float>()
}
