/*
 * Every call hands back a new empty concurrent map keyed by Uri with Float values.
 */
package com.fenleza.business.facescan.viewmodel.impl.comfy

import android.net.Uri
import java.util.concurrent.ConcurrentHashMap

internal object UriScaleMapFactory : Function0<ConcurrentHashMap<Uri, Float>> {
    override fun invoke(): ConcurrentHashMap<Uri, Float> = ConcurrentHashMap<Uri, Float>()
}
