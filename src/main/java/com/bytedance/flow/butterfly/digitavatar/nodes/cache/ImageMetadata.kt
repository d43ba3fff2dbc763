/*
 * Holds everything known about one logical image: its client images per BFImageType, filter check
 * records, detection and scoring results, and selection flags. putClientImage makes the type
 * stored last the current one, which getCurrentClientImage and cacheEntries then read. Check
 * records feed allPassed, whose setter reports real changes to the owning ImageCacheManager's
 * listeners. Only the record map is concurrent; clientImages is a plain mutable map.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.cache

import com.fenleza.business.facescan.api.ScanUploadFilterName
import com.fenleza.business.facescan.api.ScanUploadFilteredReason
import com.bytedance.flow.butterfly.digitavatar.nodes.FaceAttributes
import com.bytedance.flow.butterfly.digitavatar.nodes.FaceDetectionResult
import com.bytedance.flow.butterfly.digitavatar.nodes.HeadPose
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageQualityScores
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageScores
import java.util.concurrent.ConcurrentHashMap

class ImageMetadata(
    val uniqueId: String,
    private val manager: ImageCacheManager,
) {
    /**
     * At most one image per type; a later put for the same type replaces the earlier image.
     */
    private val clientImages = mutableMapOf<BFImageType, ClientImageExt>()

    private val checkRecords = ConcurrentHashMap<ScanUploadFilterName, ImageCheckRecordItem>()

    /**
     * Null until the first putClientImage, which is the only place that sets it.
     */
    var currentType: BFImageType? = null
        private set

    var validated = false
    var selected = false

    var headPose: HeadPose? = null

    var faceDetectionResult: FaceDetectionResult? = null
    var imageScores: ImageScores? = null
    var faceAttributes: FaceAttributes? = null
    var imageQualityScores: ImageQualityScores? = null
    var scoreList: List<Float>? = null
    var topScore: Float? = null
    var bottomScore: Float? = null
    var angle = 0f
    var face3DScore: Float? = null
    var photoScore = 0f

    // Listeners are notified before the new value is stored.
    var allPassed = true
        set(value) {
            val preValue = field
            // Assigning the value it already holds is silent, so adding a passing record to an
            // entry that still passes sends no event.
            if (value != preValue) {
                manager.notifyFlagsChanged(this, preValue, value)
            }
            field = value
        }
    /**
     * Unlike allPassed, changes to this flag notify no one.
     */
    var qualityPassed = true

    fun getClientImage(bfImageType: BFImageType): ClientImageExt? {
        return clientImages[bfImageType]
    }

    fun getCheckRecord(filterName: ScanUploadFilterName): ImageCheckRecordItem? {
        return checkRecords[filterName]
    }

    fun putClientImage(bfImageType: BFImageType, clientImageExt: ClientImageExt) {
        clientImages[bfImageType] = clientImageExt
        currentType = bfImageType
    }

    fun addCheckRecord(checkRecordItem: ImageCheckRecordItem) {
        checkRecords[checkRecordItem.checkName] = checkRecordItem
        // This can only lower the flag: a passing record never restores true, even when it
        // replaces the only failed record. Example: starting from true, adding a failing A gives
        // false, and adding A again as passing keeps false. Only updateAllPassed recomputes the
        // flag from all records.
        allPassed = allPassed and checkRecordItem.checkResult
    }

    fun removeCheckRecord(filterName: ScanUploadFilterName) {
        checkRecords.remove(filterName)
        updateAllPassed()
    }

    fun updateAllPassed() {
        // With no records left, all returns true, so an emptied entry counts as passed.
        allPassed = checkRecords.all { it.value.checkResult }
    }

    fun getCheckRecordItems(): Collection<ImageCheckRecordItem> {
        return checkRecords.values
    }

    fun firstFailedReason(): ScanUploadFilteredReason? {
        // Takes the reason of the first failed record that has one, in the concurrent map's
        // iteration order, which need not be insertion order; returns null if there is no such
        // record.
        return getCheckRecordItems().firstNotNullOfOrNull {
            val reason = it.failedReason
            if (!it.checkResult && reason != null) {
                return@firstNotNullOfOrNull reason
            } else {
                return@firstNotNullOfOrNull null
            }
        }
    }

    /**
     * The client images that the current one has superseded: the nodes after a release still
     * read the current image's bitmap.
     */
    fun cacheEntries(): List<ClientImageExt> = clientImages.filterKeys { it != currentType }.values.toList()

    fun getCurrentClientImage(): ClientImageExt? {
        // Returns null when no image has been stored yet.
        return clientImages[currentType ?: return null]
    }
}
