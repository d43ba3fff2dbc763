/*
 * Declares upload tracking: a concurrent map and a LiveData of status per string key, a
 * copy-on-write list of keys in upload order, read views of ScanUploadItem records, and
 * uploadImage, which takes a PhotoSource and can report a result path.
 */
package com.fenleza.business.facescan.viewmodel.api

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.fenleza.business.facescan.api.ScanUploadImageStatus
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

interface PhotoUploadApi {
    val statusMap: ConcurrentHashMap<String, ScanUploadImageStatus>
    val statusLiveData: MutableLiveData<Pair<String, ScanUploadImageStatus>>
    val uploadOrder: CopyOnWriteArrayList<String>

    fun clearUploads()
    val uploadItemList: Collection<ScanUploadItem>
    val uploadItemMap: Map<String, ScanUploadItem>
    fun uploadImage(
        uri: Uri?,
        originalUri: String,
        isScan: PhotoSource,
        callback: ((resultPath: String) -> Unit)? = null
    )
}
