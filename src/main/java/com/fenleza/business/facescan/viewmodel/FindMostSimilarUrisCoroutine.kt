package com.fenleza.business.facescan.viewmodel

import android.net.Uri
import com.fenleza.business.facescan.viewmodel.api.ScanUploadItem
import com.bytedance.flow.butterfly.extensions.addAllSafe
import com.bytedance.flow.butterfly.extensions.addSafe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps uris farther than distanceThreshold from the current uri. With no current uri, it first
 * picks one from uploads or uris by summed distance. The result always goes to callback on Dispatchers.Main.
 */
suspend fun runSuspend(model: FaceScanViewModel, uris: List<Uri>, callback: (List<Uri>) -> Unit) {
    val uploadItem = model.uploadItemMap
    var invoke = false
    // When no upload entry holds the current uri, removeUpload(null) runs before any scoring.
    for (value in uploadItem.values) {
        if (value.uri == model.getCurrentUri()) {
            invoke = true
            break
        }
    }
    if (!invoke) {
        model.setCurrentUri(null)
    }
    val mutableListOf = mutableListOf<Uri>()
    if (model.getCurrentUri() != null) {
        for (uri in uris) {
            if (model.getImageDistance(model.getCurrentUri(), uri) > model.getDistanceThreshold()) {
                mutableListOf.addSafe<Uri>(uri)
            }
        }
    } else {
        val uploadUris = model.uploadItemMap.values.mapNotNull(ScanUploadItem::uri)
        // invoke is reused here and now means that at least one upload entry has a uri.
        invoke = uploadUris.isNotEmpty()
        val uri = if (invoke) {
            uploadUris
        } else {
            uris
        }
        // Uploaded uris are scored against themselves plus the new uris
        val candidates = mutableListOf<Uri>()
        if (invoke) {
            candidates.addAllSafe(uploadUris)
            candidates.addAllSafe(uris)
        }
        val linkedHashMap = LinkedHashMap<Uri, Double>()
        // With uploads, each uploaded uri is scored against every upload (itself included) plus
        // every new uri. For uploads A, B and new C, A scores d(A,A)+d(A,B)+d(A,C). With no
        // uploads, each new uri is scored against all new uris.
        uri.forEach {
            var d1 = 0.0
            if (invoke) {
                val iterator = candidates.iterator()
                while (iterator.hasNext()) {
                    d1 += model.getImageDistance(it, iterator.next())
                }
            } else {
                for (uri in uris) {
                    d1 += model.getImageDistance(it, uri)
                }
            }
            linkedHashMap[it] = d1
        }
        // The uri with the highest summed score becomes the current one
        model.setCurrentUri(linkedHashMap.entries.maxByOrNull { it.value }?.key)
        // The current uri is read again after removeUpload. If it is still null, the callback gets
        // the empty-list path and the final call is skipped.
        if (model.getCurrentUri() != null) {
            for (uri in uris) {
                if (model.getImageDistance(model.getCurrentUri(), uri) > model.getDistanceThreshold()) {
                    mutableListOf.addSafe(uri)
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                EmptyUriListCoroutine(callback).runSuspend(this)
            }
            return
        }
    }
    withContext(Dispatchers.Main) { UriListCoroutine(callback, mutableListOf).runSuspend(this) }
}
