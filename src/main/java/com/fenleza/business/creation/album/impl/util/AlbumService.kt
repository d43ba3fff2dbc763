package com.fenleza.business.creation.album.impl.util

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.aigc.creation.kotlin.RecentScene
import butterfly.api.common.artwork.kotlin.Artwork
import com.fenleza.business.creation.album.api.AlbumUiCallback
import com.fenleza.business.creation.album.api.FirstLandType
import com.fenleza.business.creation.album.impl.AlbumConstants
import com.fenleza.business.creation.album.impl.fragment.AiSelfAlbumFragment
import com.fenleza.business.creation.album.impl.fragment.AlbumFragment
import com.fenleza.business.creation.album.impl.fragment.RecentRecordAlbumFragment
import com.fenleza.common.resource.string
import com.fenleza.fly.roma.AvatarCropSchemeModel
import com.bytedance.experiment.gate.ExperimentGates
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.context
import com.bytedance.tux.input.TuxTextView
import org.json.JSONObject

class AlbumService {

    companion object {
        /**
         * 跳转到结果页
         * @param fragment 相册 fragment
         * @param imgId 结果图 uri 或 gallery 路径
         */
        internal fun confirmAndJumpToResult(
            fragment: AlbumFragment,
            templateId: Long?,
            artwork: Artwork,
            parentTag: String,
            pageTag: String,
            imgId: String,
            imageUri: String? = null
        ) {
            fragment.gotoResultFragment({
                it.setBundle(Bundle().apply {
                    putSerializable(SerializeParam.ARTWORK, artwork)
                    // A null template id is stored as 0, so the receiver cannot tell a missing id
                    // from 0.
                    putLong(SerializeParam.TEMPLATE_ID, templateId ?: 0)
                    putString(SerializeParam.ParentFragmentTag, parentTag)
                    putString(SerializeParam.ResultViewPageTag, pageTag)
                    putString(SerializeParam.ImgID, imgId)
                    putString(SerializeParam.IMAGE_URI, imageUri)
                })
            })
        }

        /**
         * 跳转到作品页
         * @param fragment 相册 fragment
         * @param record 修改的图像记录
         */
        fun confirmAndJumpToArtwork(
            fragment: AlbumFragment,
            record: CreationRecord?,
            imgId: String,
        ) = fragment.goToEditArtworkFragment({
            it.setBundle(Bundle().apply {
                // A null record is replaced by a default CreationRecord, so the edit page always
                // gets a non-null record.
                putSerializable(SerializeParam.ITEM_PRE_EDIT_IMAGE, ModifyImage(
                    record = record ?: CreationRecord(),
                    imgUri = imgId
                ))
            })
        })
    }

}
/**
 * 创建一个文本View
 * @param textResId 创建的文本View的文字 resId
 */
class TuxTextViewFactory(@StringRes val textResId: Int) {
    fun createTuxTextView(context: Context): TextView {
        // The layout is inflated with no parent, so its root layout params are not applied. The
        // cast fails if the layout root is not a TuxTextView.
        return (LayoutInflater.from(context).inflate(AlbumConstants.LayoutIds.TEXT_LAYOUT, null) as TuxTextView)
            .also {
                it.text = textResId.string
            }
    }
}

/**
 * 创建一个图片View
 * @param imageResId 创建的图片View的图片 resId
 */
class ImageViewFactory(private val imageResId: Int) {
    fun createImageView(context: Context): View {
        // The cast fails if the layout root is not an ImageView.
        return (LayoutInflater.from(context).inflate(AlbumConstants.LayoutIds.IMAGE_LAYOUT, null) as ImageView).also {
            it.setImageResource(imageResId)
        }
    }
}

/**
 * 根据实验配置选择 [FirstLandType]
 */
object FirstLandTypeProvider {
    fun resolveFirstLandType(): FirstLandType {
        // Values 0 to 2 map to their own land type. Any other value falls back to FORCE_LAND_ALL.
        return when (ExperimentGates.getLandingFaceTab(true)) {
            0 -> FirstLandType.FORCE_LAND_FACE
            1 -> FirstLandType.LAND_FACE_AND_USE_CACHE
            2 -> FirstLandType.LAND_ALL_AND_USE_CACHE
            else -> FirstLandType.FORCE_LAND_ALL
        }
    }
}

//<editor-fold desc="~ 相册 UI 相关回调 ">
/**
 * 相册的图片确认回调
 */
class ArtworkPathsConfirmCallback(
    private val fragment: AlbumFragment,
    private val templateId: Long?,
    private val artwork: Artwork,
    private val parentTag: String,
    private val pageTag: String
) {
    fun onPathsConfirmed(paths: List<String>, needBack: Boolean, uiCallback: AlbumUiCallback) {
        // Only the first path is forwarded. An empty list gives an empty imgId. needBack and
        // uiCallback are not used.
        AlbumService.confirmAndJumpToResult(fragment, templateId, artwork, parentTag, pageTag, paths.firstOrNull() ?: "")
    }
}

/**
 * 相册的文生图文本确认回调
 */
class ArtworkTextConfirmCallback(
    private val fragment: AlbumFragment,
    private val templateId: Long?,
    private val artwork: Artwork,
    private val parentTag: String,
    private val pageTag: String
) {
    fun onTextConfirmed(text: String) {
        // The entered text is passed in the imgId slot, so the result page receives the prompt
        // there.
        AlbumService.confirmAndJumpToResult(fragment, templateId, artwork, parentTag, pageTag, text)
    }
}

/**
 * 相册的创作选择 - 历史创作 点击事件回调
 */
class RecordImageSelectCallback(
    private val fragment: AlbumFragment,
    private val templateId: Long?,
    private val artwork: Artwork,
    private val parentTag: String,
    private val pageTag: String
) {
    fun onRecordImageChosen(record: CreationRecord?, image: CreationImage?) {
        // The large URL goes into imgId and the image URI is passed separately. A missing image or
        // img gives an empty imgId and a null URI.
        AlbumService.confirmAndJumpToResult(
            fragment,
            templateId,
            artwork,
            parentTag,
            pageTag,
            imgId = image?.img?.largeUrl ?: "",
            imageUri = image?.img?.imageUri
        )
        // The album is dismissed after the result page is requested. Allowing state loss avoids an
        // exception if the fragment state has already been saved.
        fragment.dismissAllowingStateLoss()
    }
}

/**
 * 作品编辑的图片确认回调
 */
class RecordPathsConfirmCallback(
    private val fragment: AlbumFragment,
    private val record: CreationRecord,
) {
    fun onRecordPathsConfirmed(paths: List<String>, needBack: Boolean, uiCallback: AlbumUiCallback) {
        AlbumService.confirmAndJumpToArtwork(fragment, record, paths.firstOrNull() ?: "")
    }
}

/**
 * 作品编辑的文本确认回调
 */
class RecordArtworkTextCallback(
    private val fragment: AlbumFragment,
    private val record: CreationRecord,
) {
    fun onArtworkPathChosen(path: String) {
        AlbumService.confirmAndJumpToArtwork(fragment, record, path)
    }
}

/**
 * 打开历史创作相册
 */
class RecentRecordAlbumOpener(
    private val hostFragment: DialogFragment,
    private val manager: FragmentManager,
    private val itemCallback: ((CreationRecord?, CreationImage?) -> Unit)?,
    private val scene: RecentScene,
    private val confirmCallback: ((CreationRecord?, CreationImage?) -> Unit)?
) {
    fun openRecentRecords(view: View) {
        CommonEventTracker.trackWithContext("click_record", context = hostFragment.context)
        // The fragment is looked up by the same tag it is shown with, so a tap while the album is
        // already open adds no second copy and only the click event is tracked.
        val recentRecordFragment = manager.findFragmentByTag("recent_record_album_tag")
        if (recentRecordFragment == null) {
            RecentRecordAlbumFragment().apply {
                addOnConfirmListener {
                    // Only the first selected pair is read. With single-select mode set below,
                    // there is at most one. An empty selection gives null record and image, and
                    // both go to the callback as null.
                    val recentRecord = it.firstOrNull()?.first
                    val image = it.firstOrNull()?.second
                    CommonEventTracker.trackWithContext("click_history_image", JSONObject().also {
                        it.put("image_id", image?.imgId)
                        it.put("work_id", recentRecord?.workId)
                        it.put("record_id", recentRecord?.recordId)
                        // The event gets only the first template id, or 0L when the record or its
                        // list is missing.
                        it.put("template_id", recentRecord?.templateId?.firstOrNull() ?: 0L)
                        it.put("src_artwork_id", recentRecord?.srcArtworkId)
                        it.put("parent_template_id", recentRecord?.parentTemplateId)
                    }, context = this.context)
                    confirmCallback?.invoke(recentRecord, image)
                }
                // The qualified receiver is needed here: inside apply, a bare itemCallback would
                // name the fragment's own property and assign it to itself.
                this.itemCallback = this@RecentRecordAlbumOpener.itemCallback
                this.title = context().getString(AlbumConstants.StringIds.RECENT_RECORD_BTN)
                this.isMultiSelectMode = false
                this.isDismissOnSelect = true
                this.setScene(this@RecentRecordAlbumOpener.scene)
                this.pageTag = "history_album"
                this.emptyIconRes = AlbumConstants.DrawableIds.EMPTY_ICON
            }.show(manager, "recent_record_album_tag")
        }
    }
}
//</editor-fold>

//<editor-fold desc="~ 裁切相关 ">
/**
 * 我的形象打开裁剪页面
 */
class AvatarCropLauncher(private val fragment: AiSelfAlbumFragment) {
    /**
     * 从 url 中读取图片进行裁剪
     */
    fun cropAvatarFromUrl(url: String, imageId: Long) {
        // When the fragment is not attached, there is no context and the crop page is not opened.
        val context = fragment.context ?: return
        routeModel(
            AvatarCropSchemeModel(
                path = url,
                mediaSource = "portrait_album",
                triggerPage = ActivityStack.topActivity?.javaClass?.simpleName ?: "",
                creationId = imageId.toString(),
            ),
            context,
        )
    }
}

/**
 * 相册打开裁剪页面
 */
class AlbumPathCropLauncher(private val fragment: AlbumFragment) {
    fun cropAvatarFromPaths(paths: List<String>, needBack: Boolean, uiCallback: AlbumUiCallback) {
        val context = fragment.context ?: return
        routeModel(
            AvatarCropSchemeModel(
                path = paths.getOrNull(0) ?: "",
                mediaSource = "portrait_album",
                triggerPage = ActivityStack.topActivity?.javaClass?.simpleName ?: "",
            ),
            context,
        )
    }
}

/**
 * 系统相机打开裁剪页面
 */
class SystemCameraCropLauncher(private val fragment: AlbumFragment) {
    fun cropFromSystemCamera(uri: String) {
        val context = fragment.context ?: return
        routeModel(
            AvatarCropSchemeModel(
                path = uri,
                mediaSource = "system_camera",
                triggerPage = ActivityStack.topActivity?.javaClass?.simpleName ?: "",
            ),
            context,
        )
    }
}

/**
 * 历史创作打开裁剪页面
 */
class HistoryImageCropLauncher(private val fragment: AlbumFragment) {
    fun cropHistoryImage(record: CreationRecord?, image: CreationImage?) {
        routeModel(
            AvatarCropSchemeModel(
                path = image?.img?.middleUrl ?: "",
                mediaSource = "history_image",
                triggerPage = ActivityStack.topActivity?.javaClass?.simpleName ?: "",
            ),
            fragment.context,
        )
    }
}
//</editor-fold>
