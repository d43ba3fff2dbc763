/*
 * Keeps the dress-up screen's main image in state: either a remote Image picked from a list, or a
 * local photo URI that is uploaded and kept in a short recent list. Each choice is persisted in a
 * preferences store under keys that carry the user id, and loadChosenImageOrShowAlbum restores the
 * last choice on entry or asks the screen to show the album. The companion holds the recent list
 * in a synchronized in-memory copy: loadRecentImages fills it lazily from preferences and
 * saveRecentImage rewrites it, while logout clears it and each foreground change re-reads storage
 * permission. Picking a photo cancels any earlier upload through imageJob, and each pick starts a
 * background job that detects gender and writes it to state only when it is male or female.
 */
package com.fenleza.business.creation.dressup.main.viewmodel

import android.app.Activity
import android.database.Cursor
import android.net.Uri
import androidx.lifecycle.viewModelScope
import butterfly.api.common.resource.kotlin.Image
import com.fenleza.business.creation.album.api.StoragePermission
import com.fenleza.middleware.account.AccountListener
import com.fenleza.middleware.account.AccountManager
import com.bytedance.assem.arch.extensions.Empty
import com.bytedance.assem.arch.extensions.Fail
import com.bytedance.assem.arch.extensions.Loading
import com.bytedance.assem.arch.extensions.Success
import com.bytedance.assem.arch.viewModel.AssemViewModel
import com.bytedance.flow.butterfly.creation.entity.LastPortraitRecord
import com.bytedance.flow.butterfly.facescan.IFaceScanService
import com.bytedance.flow.butterfly.gson.GsonFactory
import com.bytedance.flow.butterfly.imageUploader.UploadImageUtil
import com.bytedance.flow.butterfly.imageviewer.download.DownloadCallback
import com.bytedance.flow.butterfly.imageviewer.download.ImageDownloader
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.vm.safeLaunch
import android.webkit.URLUtil
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import java.io.File
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

class DressUpMainImageViewModel : AssemViewModel<DressUpMainImageState>() {

    /**
     * Holds the upload job started by selectMainImageAndUploadImage; both pick methods cancel it,
     * so only the latest local pick can finish its upload.
     */
    private var imageJob: Job? = null

    /**
     * Moves the image to the front of the recent list, drops any entry with the same localUri,
     * trims one item from the tail past MAX_CACHE_SIZE, then writes the list to preferences and to
     * the in-memory copy. Example: four stored entries plus a new URI give five, so the last one
     * by position is removed, leaving four.
     */
    private fun saveRecentImage(image: RecentDressUpLocalImage) {
        saveChosenType(IMAGE_TYPE_LOCAL)
        // Update Cache
        val currentList = mutableListOf<RecentDressUpLocalImage>()
        // Works on a copy, so the shared list is replaced only once the new order is ready.
        currentList.addAll(loadRecentImages())

        // Remove exists
        val existingIndex = currentList.indexOfFirst { it.localUri == image.localUri }
        if (existingIndex != -1) {
            currentList.removeAt(existingIndex)
        }
        currentList.add(0, image)
        if (currentList.size > MAX_CACHE_SIZE) {
            currentList.removeLast()
        }

        // Save to SharedPreferences
        val jsonSet = currentList.map { GsonFactory.GSON.toJson(it) }.toSet()
        prefs.edit().putStringSet(localImageKey(), jsonSet).apply()
        replaceRecentImages(currentList)

        // Update State
        val remoteUri = image.remoteUri
        // State becomes Success only once the entry carries an upload result. The first save of a
        // fresh pick has remoteUri null, so it leaves the caller's Loading state in place.
        if (remoteUri.isNullOrEmpty()) return
        setStateImmediate {
            copy(localImage = Success(image), lastPortraitRecord = null)
        }
    }

    /**
     * Returns a gender only when the scan finds exactly one face; a missing service, no result, or
     * zero or several faces all give null.
     */
    private suspend fun detectGenderFromUri(uri: String): String? {
        val faceService = ServiceLocator.getService(
            IFaceScanService::class
        )
        val faceSceneResult =
            faceService?.getFaceScanResult(Uri.parse(uri))
        if (faceSceneResult != null && faceSceneResult.faceCount == 1) {
            return faceSceneResult.gender
        }
        return null
    }

    private suspend fun detectGenderFromFile(file: File): String? {
        val faceService = ServiceLocator.getService(
            IFaceScanService::class
        )
        val faceSceneResult =
            faceService?.getFaceScanResult(file)
        if (faceSceneResult != null && faceSceneResult.faceCount == 1) {
            return faceSceneResult.gender
        }
        return null
    }

    /**
     * Only the two gender constants pass; null, empty or any other string is rejected, and this
     * check keeps such values out of state.
     */
    private fun isValidGender(gender: String?): Boolean {
        return gender == GENDER_FEMALE || gender == GENDER_MALE
    }

    /**
     * Runs as its own job on IO, so the caller doesn't wait and the result can land after a later
     * pick. The scan result wins; the account service's gender is used only when the scan gave
     * none and that gender is itself valid.
     */
    private fun updateGenderFromUri(uri: String) {
        viewModelScope.safeLaunch(Dispatchers.IO) {
            var gender = detectGenderFromUri(uri)
            if (gender == null) {
                val aiSelfShowService =
                    ServiceLocator.getService(IAISelfShowService::class)
                val serviceGender = aiSelfShowService?.gender
                if (serviceGender != null && isValidGender(serviceGender)) {
                    gender = serviceGender
                }
            }

            if (isValidGender(gender)) {
                setStateImmediate { copy(gender = gender) }
            }
        }
    }

    /**
     * Takes its sources in the same order as updateGenderFromUri, but scans a downloaded file
     * instead of a content URI.
     */
    private fun updateGenderFromFile(file: File) {
        viewModelScope.safeLaunch(Dispatchers.IO) {
            var gender = detectGenderFromFile(file)
            if (gender == null) {
                val aiSelfShowService =
                    ServiceLocator.getService(IAISelfShowService::class)
                val serviceGender = aiSelfShowService?.gender
                if (serviceGender != null && isValidGender(serviceGender)) {
                    gender = serviceGender
                }
            }

            if (isValidGender(gender)) {
                setStateImmediate { copy(gender = gender) }
            }
        }
    }

    /**
     * A failed serialization is logged, and null is passed to putString in place of the JSON.
     */
    private fun saveRemoteImage(image: Image) {
        val json = try {
            GsonFactory.GSON.toJson(image)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        prefs.edit().putString(remoteImageKey(), json).apply()
    }

    /**
     * Returns the readable entry with the highest timestamp. Entries with a timestamp of 0 or less
     * are never chosen, and an unreadable newest entry gives way to the next newest readable one.
     * A content query is made only for entries newer than the best found so far.
     */
    private fun findLatestRecentImage(): RecentDressUpLocalImage? {
        var latestImage: RecentDressUpLocalImage? = null
        var latestTime = 0L
        loadRecentImages().forEach {
            if (it.timestamp > latestTime && isLocalImageAvailable(it)) {
                latestTime = it.timestamp
                latestImage = it
            }
        }
        return latestImage
    }

    /**
     * Matches the exact localUri string and doesn't check whether the URI can still be read.
     */
    private fun findRecentImage(localUri: String): RecentDressUpLocalImage? {
        loadRecentImages().forEach {
            if (it.localUri == localUri) {
                return it
            }
        }
        return null
    }

    /**
     * Must be called from a coroutine, and all its work runs on IO. A local choice is restored
     * only if some recent image is still readable; otherwise it takes the same album path as
     * having no stored choice.
     */
    suspend fun loadChosenImageOrShowAlbum() {
        withContext(Dispatchers.IO) {
            val type = getChosenType()
            val recentImage = if (type == IMAGE_TYPE_LOCAL) {
                findLatestRecentImage()
            } else {
                null
            }

            if (recentImage != null) {
                setStateImmediate {
                    copy(
                        showingLocalImageUri = recentImage.localUri,
                        localImage = Success(recentImage),
                        lastPortraitRecord = null
                    )
                }
                updateGenderFromUri(recentImage.localUri)
            } else if (type == IMAGE_TYPE_REMOTE) {
                val image = loadRemoteImage()
                if (image != null) {
                    setStateImmediate {
                        copy(remoteImage = image)
                    }
                    val url = pickImageUrl(image)
                    ImageDownloader.loadImage(url, object : DownloadCallback {
                        override fun onDownloadSuccess(file: File?) {
                            file ?: return
                            // Gender detection starts from the downloaded file; a failed download
                            // leaves the gender unchanged.
                            viewModelScope.safeLaunch(Dispatchers.IO) {
                                updateGenderFromFile(file)
                            }
                        }

                        override fun onDownloadFailure(exception: Exception?) {
                        }
                    })
                } else {
                    // The empty gender clears any earlier value, because this direct state write
                    // doesn't go through isValidGender.
                    setStateImmediate {
                        copy(
                            showInitStateAlbum = true,
                            gender = ""
                        )
                    }
                }
            } else {
                setStateImmediate {
                    copy(
                        showInitStateAlbum = true,
                        gender = ""
                    )
                }
            }
        }
    }

    /**
     * Shows the remote image at once and clears the local fields, then persists the choice and
     * downloads the image only to detect gender.
     */
    fun selectMainImage(image: Image) {
        // A photo still uploading from an earlier pick must not take the main image back.
        imageJob?.cancel()
        viewModelScope.safeLaunch(Dispatchers.IO) {
            setStateImmediate {
                copy(
                    remoteImage = image,
                    showingLocalImageUri = "",
                    localImage = Empty,
                    lastPortraitRecord = null
                )
            }
            // loadChosenImageOrShowAlbum reads these two writes on the next entry.
            saveChosenType(IMAGE_TYPE_REMOTE)
            saveRemoteImage(image)
            val url = pickImageUrl(image)
            ImageDownloader.loadImage(url, object : DownloadCallback {
                override fun onDownloadSuccess(file: File?) {
                    file ?: return
                    viewModelScope.safeLaunch(Dispatchers.IO) {
                        updateGenderFromFile(file)
                    }
                }

                override fun onDownloadFailure(exception: Exception?) {
                }
            })
        }
    }

    /**
     * Uses setState rather than setStateImmediate. Every image pick resets lastPortraitRecord to
     * null, so a record applied here lasts only until the next pick.
     */
    fun applyPortraitRecord(lastPortraitRecord: LastPortraitRecord) {
        setState {
            copy(lastPortraitRecord = lastPortraitRecord)
        }
    }

    /**
     * Takes one of two paths. A URI that was already uploaded is reused without a new upload, and
     * only its timestamp is refreshed. Any other URI is shown as Loading, saved to the recent list
     * with no remote URI, uploaded, and then saved again with the result.
     */
    fun selectMainImageAndUploadImage(uriString: String) {
        imageJob?.cancel()
        imageJob = viewModelScope.safeLaunch(Dispatchers.IO) {
            // The lookup goes through loadRecentImages, which returns an empty list without
            // storage permission, so in that case every pick uploads.
            val recentImage = findRecentImage(uriString)
            if (recentImage != null && !recentImage.remoteUri.isNullOrEmpty()) {
                setStateImmediate {
                    copy(
                        remoteImage = null,
                        showingLocalImageUri = uriString,
                        localImage = Success(recentImage),
                        lastPortraitRecord = null
                    )
                }
                updateGenderFromUri(recentImage.localUri)
                // The fresh timestamp makes this entry the one findLatestRecentImage returns next
                // time.
                saveRecentImage(recentImage.copy(timestamp = System.currentTimeMillis()))
                return@safeLaunch
            }

            setStateImmediate {
                copy(
                    remoteImage = null,
                    showingLocalImageUri = uriString,
                    localImage = Loading(),
                    lastPortraitRecord = null
                )
            }
            val localImage = RecentDressUpLocalImage(
                localUri = uriString,
                timestamp = System.currentTimeMillis(),
                remoteUri = null
            )

            // Gender detection runs in a separate job in viewModelScope, not as a child of
            // imageJob, so cancelling imageJob doesn't stop it.
            updateGenderFromUri(uriString)
            saveRecentImage(localImage)

            val uploadedImage = UploadImageUtil.uploadPicture(uriString, IMAGE_PATH_PREFIX)
            // uploadPicture returns "" when a newer pick cancelled this job; stop here rather than
            // report that as a failed upload.
            ensureActive()
            // An empty result marks the local image as failed. The entry stays in the recent list
            // with remoteUri null, so getPendingRecentImage can retry it.
            if (uploadedImage.isEmpty()) {
                setStateImmediate {
                    copy(
                        localImage = Fail(Exception("Upload Failed")),
                        lastPortraitRecord = null
                    )
                }
                return@safeLaunch
            }
            // This second save replaces the earlier entry with the same localUri, and it is the
            // save that moves state to Success.
            saveRecentImage(localImage.copy(remoteUri = uploadedImage))
        }
    }

    fun getMainImage(): Image? {
        return getState().remoteImage
    }

    /**
     * Returns the local image only once it has been uploaded. Success without a remote URI, or
     * Fail, starts a new upload as a side effect and returns null, so the caller must ask again
     * later; Loading and any other state just return null.
     */
    fun getPendingRecentImage(): RecentDressUpLocalImage? {
        val state = getState()
        val localUri = state.showingLocalImageUri
        if (localUri.isNullOrEmpty()) return null
        return when (val localImageState = state.localImage) {
            is Loading -> null
            is Success -> localImageState.value.takeIf { it.remoteUri != null }
                ?: run {
                    selectMainImageAndUploadImage(localUri)
                    null
                }

            is Fail -> {
                selectMainImageAndUploadImage(localUri)
                null
            }

            else -> null
        }
    }

    /**
     * Prefers middleUrl, then largeUrl, then imageUrl, taking the first one URLUtil accepts as
     * valid; returns null when none is.
     */
    private fun pickImageUrl(image: Image): String? {
        return if (URLUtil.isValidUrl(image.middleUrl)) {
            image.middleUrl
        } else if (URLUtil.isValidUrl(image.largeUrl)) {
            image.largeUrl
        } else if (URLUtil.isValidUrl(image.imageUrl)) {
            image.imageUrl
        } else {
            null
        }
    }

    private fun saveChosenType(type: String) {
        prefs.edit().putString(imageTypeKey(), type).apply()
    }

    private fun getChosenType(): String? {
        return prefs.getString(imageTypeKey(), null)
    }

    private fun remoteImageKey(): String {
        // Keys carry AccountManager.getUserId() as a suffix. When that value changes,
        // entries stored under the old key are no longer read.
        return LAST_SELECT_REMOTE_IMAGE_URL + AccountManager.getUserId()
    }

    private fun imageTypeKey(): String {
        return LAST_SELECT_IMAGE_TYPE + AccountManager.getUserId()
    }

    /**
     * Gives null both when nothing is stored and when the stored JSON fails to parse.
     */
    private fun loadRemoteImage(): Image? {
        val json = prefs.getString(remoteImageKey(), null) ?: return null
        return try {
            GsonFactory.GSON.fromJson(json, Image::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun createInitialState(): DressUpMainImageState {
        return DressUpMainImageState()
    }

    /**
     * These members are shared by every instance of the view model in the process, including the
     * recent list and the permission flag.
     */
    companion object {
        private const val LAST_SELECT_LOCAL_IMAGE_URL = "key_last_use_dress_up_image_uri_v1"
        private const val LAST_SELECT_REMOTE_IMAGE_URL = "key_last_use_remote_dress_up_image_uri_v1"
        private const val LAST_SELECT_IMAGE_TYPE = "key_last_use_image_type"
        private const val IMAGE_TYPE_LOCAL = "Local"
        private const val IMAGE_TYPE_REMOTE = "remote"
        private const val GENDER_FEMALE = "female"
        private const val GENDER_MALE = "male"
        private const val IMAGE_PATH_PREFIX = "DressUp"
        private const val MAX_CACHE_SIZE = 4

        // Recent Images Cache Logic
        private val prefs = KevaPreferencesCache.getPreferences(ProcessContext.getApplication(), "sp_dress_up")
        /**
         * The synchronized wrapper locks each single call, but the clear-then-addAll pairs in
         * loadRecentImages and replaceRecentImages are two separate calls.
         */
        private val recentImages = Collections.synchronizedList(mutableListOf<RecentDressUpLocalImage>())
        /**
         * Stays null until first checked and is refreshed on every foreground change; false makes
         * loadRecentImages and isLocalImageAvailable return early.
         */
        private var albumAvailable: Boolean? = null

        /**
         * Set only after a non-empty read from preferences, so an empty store is read again on
         * each call.
         */
        @Volatile
        private var recentListLoaded = false

        init {
            // Logout empties the in-memory list and forces a reread, which then uses the current
            // user id in localImageKey.
            AccountManager.addListener(object : AccountListener {
                override fun onLogout() {}
                override fun onLogoutWithSource(source: String?) {
                    recentImages.clear()
                    recentListLoaded = false
                }
            })

            ActivityStack.addStatusListener(object : ActivityStack.ActivityStatusListener {
                override fun onForegroundChanged(activity: Activity, isRealChanged: Boolean) {
                    albumAvailable = StoragePermission.hasPermission()
                }

                override fun onBackground() {}
            })
        }

        private fun localImageKey(): String {
            return LAST_SELECT_LOCAL_IMAGE_URL + AccountManager.getUserId()
        }


        /**
         * Returns the shared synchronized list itself rather than a copy, so later writes show
         * through to callers that keep it.
         */
        fun loadRecentImages(): List<RecentDressUpLocalImage> {
            if (albumAvailable == null) {
                albumAvailable = StoragePermission.hasPermission()
            }
            if (albumAvailable == false) return emptyList()
            if (!recentListLoaded) {
                val jsonSet = prefs.getStringSet(localImageKey(), emptySet())
                val newList = mutableListOf<RecentDressUpLocalImage>()
                jsonSet?.forEach {
                    try {
                        val item = GsonFactory.GSON.fromJson(it, RecentDressUpLocalImage::class.java)
                        if (item.localUri.isNotEmpty()) {
                            newList.add(item)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                // Returning here leaves recentListLoaded false and the in-memory list unchanged.
                if (newList.isEmpty()) {
                    return emptyList()
                }
                // Entries saved before the first load are already held in memory
                recentImages.clear()
                recentImages.addAll(newList)
                recentListLoaded = true
            }
            return recentImages
        }

        private fun replaceRecentImages(list: List<RecentDressUpLocalImage>) {
            recentImages.clear()
            recentImages.addAll(list)
        }

        private fun isLocalImageAvailable(image: RecentDressUpLocalImage): Boolean {
            if (albumAvailable == false) return false
            return isUriReadable(Uri.parse(image.localUri))
        }

        /**
         * Readable means the resolver returns a cursor with at least one row. A null URI, a null
         * or empty cursor, or any exception from the query gives false, and use closes the cursor.
         */
        fun isUriReadable(uri: Uri?): Boolean {
            uri ?: return false
            return try {
                ProcessContext.getAppContext().contentResolver.query(uri, null, null, null, null)
                    .use { cursor: Cursor? -> cursor != null && cursor.moveToFirst() }
            } catch (e: Exception) {
                false
            }
        }
    }
}
