/*
 * Singleton factory producing a fresh, empty ConcurrentHashMap from Uri to Float whenever it is
 * invoked.
 */
package com.fenleza.business.facescan.viewmodel.impl.comfy

import android.net.Uri
import java.util.concurrent.ConcurrentHashMap

internal object UriRatioMapFactory : Function0<ConcurrentHashMap<Uri, Float>> {
    override fun invoke(): ConcurrentHashMap<Uri, Float> = ConcurrentHashMap<Uri, Float>()
}
