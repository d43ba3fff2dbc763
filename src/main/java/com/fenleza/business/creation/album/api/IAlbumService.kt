/*
 * Declares the album entry points other modules call. Most take a FragmentManager to host a
 * dialog, often a fromPage string, and callbacks that receive the chosen images or creation
 * records. Several return a nullable DialogFragment instead of Unit, and prefetchAlbumData is the
 * only suspend member.
 */
package com.fenleza.business.creation.album.api

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.aigc.creation.kotlin.RecentScene
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.topic.kotlin.Topic
import com.bytedance.news.common.service.manager.IService

interface IAlbumService : IService {

    companion object {
        /**
         * Fixed page name that other code can reference for the album screen.
         */
        const val ALBUM_PAGE_NAME = "app_system_album"
    }

    /**
     * 展示系统相册(人脸相册)
     * @param autoDismiss 点击图片后是否自动消失
     */
    fun showFaceAlbum(
        manager: FragmentManager,
        fromPage: String,
        confirmPhotoCallback: (List<String>) -> Unit,
        sourceFaceFeature: List<Float>? = null,
        chosenImg: List<String> = emptyList(),
        autoDismiss: Boolean = true,
        selectImgCountLimit: Pair<Int, Int>
    )

    /**
     * ai 自拍相册 autoDismiss 点击图片后是否自动消失
     */
    fun showAiSelfAlbum(
        manager: FragmentManager,
        fromPage: String,
        autoDismiss: Boolean,
    )

    /**
     * Takes the same selectImgCountLimit and chosenImg parameters as showFaceAlbum, but both are
     * required here and there is no autoDismiss flag.
     */
    fun showRefImgComplaintAlbum(
        manager: FragmentManager,
        fromPage: String,
        confirmPhotoCallback: (List<String>) -> Unit,
        selectImgCountLimit: Pair<Int, Int>,
        chosenImg: List<String>,
    )

    /**
     * Its callbacks pass a single String rather than a list; confirmPhotoCallback and
     * promptClickCallback are required, while prompt, promptTrackerMap and onCancelCallback
     * default to null.
     */
    fun showDressUpClothesAlbum(
        manager: FragmentManager,
        fromPage: String,
        gender: String,
        showHeaderDesc: Boolean,
        prompt: String? = null,
        promptTrackerMap: Map<String, Any>? = null,
        onCancelCallback: ((String) -> Unit)? = null,
        confirmPhotoCallback: (String) -> Unit,
        promptClickCallback: (String) -> Unit,
    )

    /**
     * Takes no fromPage; the caller supplies the AlbumViewBinder, and each of the two optional
     * callbacks receives a CreationRecord together with a CreationImage.
     */
    fun showDressUpImageAlbum(
        manager: FragmentManager,
        autoDismiss: Boolean,
        confirmPhotoCallback: (String) -> Unit,
        viewBinder: AlbumViewBinder,
        recordResultCallback: ((CreationRecord, CreationImage) -> Unit)? = null,
        recordOnExposeCallback: ((CreationRecord, CreationImage) -> Unit)? = null,
    )

    /**
     * Declares no result callback, only the hosting manager, the source page and the dismiss flag.
     */
    fun showAvatarChooseAlbum(
        manager: FragmentManager,
        fromPage: String,
        autoDismiss: Boolean,
    )

    /**
     * Same callback shape as showDressUpImageAlbum, but without autoDismiss or a view binder.
     */
    fun showEditAlbum(
        manager: FragmentManager,
        confirmPhotoCallback: (String) -> Unit,
        recordResultCallback: ((CreationRecord, CreationImage) -> Unit)? = null,
        recordOnExposeCallback: ((CreationRecord, CreationImage) -> Unit)? = null,
    )

    /**
     * Needs no FragmentManager and returns a DialogFragment that may be null; the callback
     * receives the chosen String and an AlbumUiCallback that may also be null.
     */
    fun showPromptReferAlbum(confirmPhotoCallback: (String, AlbumUiCallback?) -> Unit): DialogFragment?

    fun showGroupPhotoReferAlbum(confirmPhotoCallback: (String, AlbumUiCallback?) -> Unit): DialogFragment?

    fun showRecentRecordAlbumForPublish(
        manager: FragmentManager,
        fromPage: String,
        maxSelectCount: Int,
        onSelectedCallback: (List<Pair<CreationRecord, CreationImage>>) -> Unit,
        onExposeCallback: (CreationRecord, CreationImage) -> Unit,
    ): DialogFragment?

    fun showRecentRecordAlbumInnerPublish(
        manager: FragmentManager,
        maxSelectCount: Int = 1,
        scene: RecentScene = RecentScene.PublishArtworkSelect,
        selectedImages: List<Pair<CreationRecord, CreationImage>> = emptyList(),
        onSelectedCallback: ((List<Pair<CreationRecord, CreationImage>>) -> Unit)? = null,
        onExposeCallback: ((CreationRecord, CreationImage) -> Unit)? = null,
    ): DialogFragment?

    fun showRecentRecordAlbumForShare(
        manager: FragmentManager,
        fromPage: String,
        topic: Topic? = null,
        maxSelectCount: Int = 1,
        onSelectedCallback: ((List<Pair<CreationRecord, CreationImage>>) -> Unit)? = null,
        onExposeCallback: ((CreationRecord, CreationImage) -> Unit)? = null,
    ): DialogFragment?

    fun dismissAlbum()

    /**
     * shareRecordId is nullable but has no default, so callers without one must pass null
     * explicitly.
     */
    fun goCreativeAlbumWithArtwork(
        manager: FragmentManager,
        artwork: Artwork,
        recommendFrom: String,
        newPrompt: String,
        shareRecordId: Long?,
    )

    /**
     * Starts from an existing CreationRecord and needs nothing besides the manager.
     */
    fun goCreativeAlbumWithRecord(
        manager: FragmentManager,
        record: CreationRecord,
    )

    /**
     * Suspends and returns nothing, so callers must invoke it from a coroutine or from another
     * suspend function.
     */
    suspend fun prefetchAlbumData()
}
