/*
 * Owns the list of image metadata entries and the listeners told of their changes.
 * createImageMetadata makes a fresh random id, wraps the Uri in a client image carrying that id
 * and registers the entry. getImageMetadata later maps a client image back to its entry through
 * that same id. ImageMetadata and ClientImageExt call the notify methods, which pass each event to
 * every listener in the order the listeners were added.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.cache

import android.net.Uri
import com.fenleza.business.facescan.api.ScanUploadImageStatus
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageData2
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class ImageCacheManager {

    /**
     * Copy-on-write, so callers of getImages can iterate while entries are added; each write
     * copies the whole array.
     */
    private val imageMetadataList = CopyOnWriteArrayList<ImageMetadata>()

    /**
     * Listeners are only ever added, never removed.
     */
    private val cacheListeners = mutableListOf<CacheListener>()

    private fun generateUniqueId(): String {
        return UUID.randomUUID().toString()
    }

    fun createImageMetadata(
        uri: Uri,
        type: BFImageType,
        imageSource: ImageSource,
    ): ImageMetadata {
        val uniqueId = generateUniqueId()
        val imageMetadata = ImageMetadata(uniqueId, this)
        // The first client image is stored under the given type, which also becomes the entry's
        // current type.
        imageMetadata.putClientImage(type, ClientImageExt(uniqueId, imageSource).apply { this.uri = uri })
        imageMetadataList.add(imageMetadata)
        return imageMetadata
    }

    fun getImageMetadata(clientIMAGE: ImageData2): ImageMetadata {
        // Throws if the image is not a ClientImageExt, or if its id matches no registered entry,
        // for instance after replaceImages dropped that entry.
        val imageExt = (clientIMAGE as? ClientImageExt) ?: throw IllegalArgumentException("getImageMetadata image invalidate")
        return imageMetadataList.find { it.uniqueId == imageExt.uniqueId } ?: throw IllegalArgumentException("getImageMetadata image invalidate")
    }

    fun createClientImage(
        metadata: ImageMetadata,
        uri: Uri,
        type: BFImageType,
        imageSource: ImageSource,
    ): ClientImageExt {
        // Reuses the entry's id so getImageMetadata resolves the new image to this entry; the
        // entry list itself is not changed.
        val clientImage = ClientImageExt(metadata.uniqueId, imageSource).apply { this.uri = uri }
        metadata.putClientImage(type, clientImage)
        return clientImage
    }

    fun getImages(): List<ImageMetadata> {
        // Hands out the live list, not a copy, so later adds and replacements show through; an
        // iterator sees a snapshot.
        return imageMetadataList
    }

    fun addListener(listener: CacheListener) {
        cacheListeners.add(listener)
    }

    fun notifyStatusChanged(
        imageMetadata: ImageMetadata,
        preStatus: ScanUploadImageStatus?,
        postStatus: ScanUploadImageStatus?,
    ) {
        cacheListeners.forEach { it.onStatusChanged(imageMetadata, preStatus, postStatus) }
    }

    fun notifyFlagsChanged(
        imageMetadata: ImageMetadata,
        preAllPassed: Boolean,
        postAllPassed: Boolean,
    ) {
        cacheListeners.forEach { it.onFlagsChanged(imageMetadata, preAllPassed, postAllPassed) }
    }

    /**
     * Drops every entry and adopts the given ones in their order; no listener is told.
     */
    fun replaceImages(cacheImages: List<ImageMetadata>) {
        imageMetadataList.clear()
        imageMetadataList.addAll(cacheImages)
    }

    /**
     * Only forwards both lists; this class keeps no Uri list of its own.
     */
    fun notifyUrisChanged(preUries: List<Uri>?, newList: List<Uri>) {
        cacheListeners.forEach { it.onUrisChanged(preUries, newList) }
    }

    interface CacheListener {

        fun onStatusChanged(
            imageMetadata: ImageMetadata,
            preStatus: ScanUploadImageStatus?,
            postStatus: ScanUploadImageStatus?,
        )

        fun onFlagsChanged(
            imageMetadata: ImageMetadata,
            preAllPassed: Boolean,
            postAllPassed: Boolean,
        )

        fun onUrisChanged(preUries: List<Uri>?, postUries: List<Uri>)

    }
}
