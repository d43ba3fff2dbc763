/*
 * Tracks local photos being uploaded for a face scan, keyed by a path key, and runs one background
 * job per photo that crops the face, uploads the crop and the original, and records the outcome on
 * the shared entry. entryMap is the single store of state; every snapshot getter, and every add,
 * cancel or remove, locks on it so each copy reflects one consistent moment. uploadImage creates
 * or reuses the entry, marks it uploading and starts the job; results arrive on the entry fields
 * and through statusLiveData. awaitUploadAllImagesAndRetryIfNeed waits on activeJobs, restarts
 * unfinished entries, then waits again; cancelAll or clearUploads stop jobs and drop entries.
 */
package com.fenleza.business.facescan.viewmodel.impl

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenleza.business.facescan.api.ScanUploadImageStatus
import com.fenleza.business.facescan.introduce.AlgorithmGraphConfig
import com.fenleza.business.facescan.viewmodel.api.PhotoSource
import com.fenleza.business.facescan.viewmodel.api.PhotoUploadApi
import com.fenleza.business.facescan.viewmodel.api.ScanUploadItem
import com.bytedance.flow.butterfly.extensions.addSafe
import com.bytedance.flow.butterfly.imageUploader.UploadImageUtil
import com.bytedance.flow.butterfly.imageviewer.BitmapUtils
import com.bytedance.flow.butterfly.settings.ScanFaceSettings
import com.bytedance.flow.butterfly.util2.InsertionOrderedConcurrentMap
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.vm.ViewModelUtil
import com.bytedance.news.common.settings.SettingsManager
import com.ss.android.vesdk.VEUtils
import com.ss.android.vesdk.algorithm.FaceCropParam
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * @Description : 本地上传图片
 */
class UploadViewModel : ViewModel(), PhotoUploadApi {
    private val TAG = "FaceScan_UploadViewModel"

    /**
     * Keys are path keys as passed to uploadImage, which may carry a "+" suffix from
     * makeUniquePath; each value holds the job, status and result URLs for that key.
     */
    val entryMap = InsertionOrderedConcurrentMap<String, ScanUploadItem>()
    override val uploadItemMap: Map<String, ScanUploadItem> get() = entryMap

    /**
     * Built fresh on each read under the lock, so later changes to entries do not show in a copy
     * already returned.
     */
    override val statusMap: ConcurrentHashMap<String, ScanUploadImageStatus>
        get() =
            synchronized(entryMap) {
                ConcurrentHashMap<String, ScanUploadImageStatus>().apply {
                    entryMap.forEach { (key, item) -> this[key] = item.status }
                }
            }

    /**
     * Only entries whose source is UPLOAD are cancelled and removed; entries from other sources
     * stay, unlike with cancelAll.
     */
    override fun clearUploads() = synchronized(entryMap) {
        val uploadEntries = entryMap.filter { (_, it) -> it.source == PhotoSource.UPLOAD }
        uploadEntries.forEach { (key, item) -> item.job?.cancel().also { item.job = null } }
        uploadEntries.keys.forEach { entryMap.remove(it) }
    }

    /**
     * Holds only keys still UPLOADING, in the map's iteration order; succeeded or failed entries
     * are left out.
     */
    override val uploadOrder: CopyOnWriteArrayList<String>
        get() = synchronized(entryMap) {
            CopyOnWriteArrayList<String>().apply {
                entryMap.forEach { (key, item) ->
                    if (item.status == ScanUploadImageStatus.UPLOADING) {
                        add(key)
                    }
                }
            }
        }

    /**
     * An existing entry for the key is returned as is, so a repeat upload keeps the first uri and
     * source. The tag is the key with any "+" suffix removed.
     */
    private fun getOrCreateEntry(uri: Uri?, pathKey: String, source: PhotoSource): ScanUploadItem =
        synchronized(entryMap) {
            entryMap[pathKey] ?: ScanUploadItem(
                pathKey = pathKey, tag = extractPathKey(pathKey), uri = uri, source = source
            ).also { entryMap[pathKey] = it }
        }

    private fun getEntry(pathKey: String, source: PhotoSource): ScanUploadItem? =
        synchronized(entryMap) { entryMap[pathKey] }

    /**
     * Live view of the map values, read without the lock, unlike the snapshot getters.
     */
    override val uploadItemList: Collection<ScanUploadItem> get() = entryMap.values

    // Crops the face into a local file; falls back to the original path when cropping fails.
    private fun scanFaceImage(bitmap: Bitmap?, pathKey: String): String {
        try {
            val externalDir = ProcessContext.getApplication().externalCacheDir!!
            // The file name comes from the key's hash, so cropping the same key again writes to
            // the same file.
            val outputPath = "${externalDir.absolutePath}/${pathKey.hashCode()}_slow.jpeg"
            val cropParam = FaceCropParam()
            cropParam.bitmap = bitmap
            cropParam.inputPath = pathKey
            cropParam.enabled = false
            cropParam.cropTarget = outputPath
            cropParam.algorithmGraph = AlgorithmGraphConfig.getAlgorithmGraph()
            val result = VEUtils.scanPicture(cropParam)
            // Any non-zero return code falls through to returning the original path below.
            if (result.retCode == 0) {
                return outputPath
            }
        } catch (e: Exception) {
        }
        return pathKey
    }

    /**
     * The first wait lets running jobs settle; any entry then missing either URL, whether it
     * failed or never ran, is uploaded again, and the second wait covers those restarted jobs.
     */
    suspend fun awaitUploadAllImagesAndRetryIfNeed() {
        activeJobs.awaitAll()
        entryMap.values.forEach { item ->
            val ready = item.resultPath != null && item.cropPath != null
            if (!ready) {
                uploadImage(item.uri, item.pathKey, item.source)
            }
        }
        activeJobs.awaitAll()
    }

    /**
     * Example: "a.jpg" becomes "a.jpg+123" at time 123, letting one file appear under several keys
     * that extractPathKey maps back to "a.jpg".
     */
    fun makeUniquePath(path: String): String {
        return "$path+${System.currentTimeMillis()}"
    }

    /**
     * Read from settings once, on first access; a missing config counts as false.
     */
    private val downsampleInput = lazy {
        SettingsManager.obtain(ScanFaceSettings::class.java).config
            ?.uploadCropInputDownsample ?: false
    }

    override fun uploadImage(
        uri: Uri?, pathKey: String, source: PhotoSource, onCropUploaded: ((String) -> Unit)?
    ) {
        // The entry is marked before the job starts, so uploadOrder lists it at once.
        val item = getOrCreateEntry(uri, pathKey, source)
        item.status = ScanUploadImageStatus.UPLOADING
        val job = viewModelScope.async<Unit>(Dispatchers.Default) {
            try {
                ViewModelUtil.tryDo(3) {
                    val extractedPathKey = extractPathKey(pathKey)
                    val bitmap = BitmapUtils.decodeScaled(extractedPathKey)
                    // When cropping fails the original file is uploaded here, so slowUrl then
                    // points to an uncropped copy.
                    val slowUrl = scanFaceImage(bitmap, extractedPathKey).let {
                        UploadImageUtil.uploadPicture(it, "scanFace")
                    }
                    // The callback gets the crop URL before the original is uploaded, and receives
                    // a blank string if that upload returned one.
                    onCropUploaded?.invoke(slowUrl)
                    val uploadedUrl = UploadImageUtil.uploadPicture(extractedPathKey, "scanFace")
                    // Success needs both URLs non-blank; a blank crop URL with a good original URL
                    // still counts as failure and stores neither URL.
                    if (slowUrl.isNotBlank() && uploadedUrl.isNotBlank()) {
                        // The entry is looked up again so an entry removed by a cancel during the
                        // job is not updated.
                        getEntry(pathKey, source)?.apply {
                            cropPath = slowUrl
                            resultPath = uploadedUrl
                            status = ScanUploadImageStatus.UPLOAD_SUCCESS
                            statusLiveData.postValue(pathKey to ScanUploadImageStatus.UPLOAD_SUCCESS)
                        }
                    } else {
                        getEntry(pathKey, source)?.apply {
                            status = ScanUploadImageStatus.UPLOAD_FAILURE
                            statusLiveData.postValue(pathKey to ScanUploadImageStatus.UPLOAD_FAILURE)
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions that escape tryDo also mark the entry as failed.
                getEntry(pathKey, source)?.apply {
                    status = ScanUploadImageStatus.UPLOAD_FAILURE
                    statusLiveData.postValue(pathKey to ScanUploadImageStatus.UPLOAD_FAILURE)
                }
            }
        }
        // The job handle is stored after launch; if the entry has been removed by then, the handle
        // is dropped.
        getEntry(pathKey, source)?.job = job
    }

    /**
     * Posted from the background job, so observers on the main thread may see only the latest of
     * several quick posts.
     */
    override val statusLiveData = MutableLiveData<Pair<String, ScanUploadImageStatus>>()

    /**
     * Removes the "+..." suffix; with no "+" the key is returned unchanged.
     */
    fun extractPathKey(key: String): String {
        return key.split("+").firstOrNull() ?: ""
    }

    /**
     * Maps each key to its crop URL, not to the original's URL; entries without a crop URL are
     * skipped.
     */
    val uploadedUrls: ConcurrentHashMap<String, String>
        get() = synchronized(entryMap) {
            ConcurrentHashMap<String, String>().apply {
                entryMap.forEach { (key, item) ->
                    val path = item.cropPath
                    if (path != null) {
                        put(key, path)
                    }
                }
            }
        }

    var uri: Uri? = null

    fun cancelUpload(pathKey: String) {
        try {
            synchronized(entryMap) {
                // getEntry locks the same monitor again, which is allowed because the lock is
                // reentrant; an unknown key returns early. The entry is removed whatever its
                // source.
                val item = getEntry(pathKey, PhotoSource.UPLOAD) ?: return
                item.job?.cancel()
                item.job = null
                entryMap.remove(pathKey)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copy of all keys, of any status, in the map's iteration order.
     */
    val pathKeys: CopyOnWriteArrayList<String>
        get() = synchronized(entryMap) {
            CopyOnWriteArrayList<String>().apply {
                entryMap.keys.forEach {
                    add(it)
                }
            }
        }

    /**
     * Includes finished jobs as well as running ones; entries whose job was cleared are left out.
     */
    val activeJobs: List<Deferred<Unit>>
        get() = synchronized(entryMap) {
            ArrayList<Deferred<Unit>>().apply {
                entryMap.forEach { (_, item) ->
                    item.job?.let { addSafe(it) }
                }
            }
        }

    /**
     * Cancels every job and empties the map, whatever each entry's source.
     */
    fun cancelAll() {
        synchronized(entryMap) {
            entryMap.forEach { (_, item) ->
                item.job?.cancel()
                item.job = null
            }
            entryMap.clear()
        }
    }
}
