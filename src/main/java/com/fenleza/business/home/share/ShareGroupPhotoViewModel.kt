/*
 * Drives sharing a work into group-photo creation. The screen passes an artwork with its resource,
 * or a creation record, to setShareData. initShareHelpers then builds a delegate for each source,
 * and successLiveData becomes true when either delegate reports completion. shareToUser starts
 * creation through the creation-record delegate when a record is present, otherwise through the
 * artwork delegate. When isShareable fails, it shows a toast instead. canShare checks the settings
 * switch and whether own work is a group photo; isShareable checks effects.
 */
package com.fenleza.business.home.share

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.artwork.kotlin.ArtworkType
import butterfly.api.common.user.kotlin.UserInfo
import com.fenleza.business.home.HomeResources
import com.fenleza.middleware.account.AccountManager
import com.fenleza.resource.ResourceStrings
import com.bytedance.flow.butterfly.creation.arch.AbsEditionAndCreationDelegate
import com.bytedance.flow.butterfly.creation.arch.CreationRecordDelegate
import com.bytedance.flow.butterfly.creation.arch.EditionAndCreationArtworkDelegate
import com.bytedance.flow.butterfly.creation.arch.input.CreationImageWrapper
import com.bytedance.flow.butterfly.creation.extension.getArtworkType
import com.bytedance.flow.butterfly.creation.extension.getEffectsOfResource
import com.bytedance.flow.butterfly.creation.extension.isFirstEffectPortrait
import com.bytedance.flow.butterfly.creation.extension.isGroupPhotoArtwork
import com.bytedance.flow.butterfly.creation.extension.isGroupPhotoEffects
import com.bytedance.flow.butterfly.creation.extension.isGroupPhotoRecord
import com.bytedance.flow.butterfly.creation.extension.isVideoResource
import com.bytedance.flow.butterfly.messaging.showToast
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.settings.CreationEntranceSettings
import com.bytedance.flow.butterfly.util2.ProcessContext

class ShareGroupPhotoViewModel : ViewModel() {

    // 画面数据
    private var artwork: Artwork? = null
    private var artworkResource: ArtworkResource? = null
    private var creationRecord: CreationRecord? = null
    /**
     * Holds 0 when no id was given; it picks which creation image goes to the creation delegate.
     */
    private var selectedImgId: Long = 0L

    // Helpers
    private var artworkHelper: AbsEditionAndCreationDelegate<Artwork, ArtworkResource>? = null
    private var creationHelper: AbsEditionAndCreationDelegate<CreationImageWrapper, CreationRecord>? =
        null

    // Observers
    val successLiveData = MutableLiveData<Boolean>()

    private fun isCreationEntranceEnabled(): Boolean {
        val isEnabled = CreationEntranceSettings.isOpenGroupPhoto()
        return isEnabled
    }

    /**
     * Looks only at the artwork's creator; a creation record alone does not count here, so callers
     * also check hasCreationRecord.
     */
    private fun isCurrentUserCreator(): Boolean {
        val creatorId = artwork?.baseInfo?.creator?.userId
        val followId = AccountManager.getUserId()
        return (creatorId == followId)
    }

    /**
     * True when either the artwork or the creation record is a group photo.
     */
    private val isGroupArtwork: Boolean
        get() = artwork.isGroupPhotoArtwork || creationRecord.isGroupPhotoRecord()

    private fun hasCreationRecord(): Boolean {
        return creationRecord != null
    }

    /**
     * True when the artwork resource's effects or the record's effects are group-photo effects.
     */
    private fun hasEffects(): Boolean {
        return artworkResource?.getEffectsOfResource().isGroupPhotoEffects()
                || creationRecord?.effects.isGroupPhotoEffects()
    }

    fun setShareData(
        artwork: Artwork?,
        artworkResource: ArtworkResource?,
        creationRecord: CreationRecord?,
        selectedImgId: Long?
    ) {
        this.artwork = artwork
        this.artworkResource = artworkResource
        this.selectedImgId = selectedImgId ?: 0
        this.creationRecord = creationRecord

    }

    private val isFirstEffectPortrait: Boolean
        get() {
            return artworkResource?.getEffectsOfResource().isFirstEffectPortrait()
        }

    /**
     * Call after setShareData, because applyResult uses the stored data. With a null activity no
     * delegates are built, and later shareToUser calls do nothing.
     */
    fun initShareHelpers(activity: FragmentActivity?) {

        artworkHelper = activity?.let { EditionAndCreationArtworkDelegate(it) }
        artworkHelper?.bindObservers()

        // The artwork result is applied only when both the artwork and its resource are present.
        artwork?.let { a -> artworkResource?.let { artworkHelper?.applyResult(a, it) } }
        artworkHelper?.setOnCompleted {
            successLiveData.postValue(true)
        }


        creationHelper = activity?.let { CreationRecordDelegate(it) }
        creationHelper?.bindObservers()

        // 筛选目标拼图图像
        val selectedCreationImg =
            creationRecord?.creationImgs?.firstOrNull { it.imgId == selectedImgId }

        creationRecord?.let {
            creationHelper?.applyResult(
                CreationImageWrapper(
                    selectedCreationImg,
                    null
                ), it
            )
        }
        creationHelper?.setOnCompleted {
            successLiveData.postValue(true)
        }

    }


    fun shareToUser(user: UserInfo?) {
        if (isShareable()) {
            // The source tag depends on whether the resource is itself a group photo.
            val from = if (artworkResource?.getArtworkType() == ArtworkType.GroupPhoto) {
                "browse_invite-friend"
            } else {
                "browse-author"
            }
            // A creation record takes precedence over the artwork, even when both are set.
            if (creationRecord != null) {
                creationHelper?.startGroupPhotoCreation(null, user, from)
            } else {
                artworkHelper?.startGroupPhotoCreation(
                    null,
                    user,
                    from,
                    MobJsonBuilder.mergeJson(
                        MobJsonBuilder.resourceToJson(artwork, artworkResource),
                        MobJsonBuilder.artworkToJson(null, artwork)
                    )
                )
            }
        } else {
            // Own work or a record gets the ownWorkNotShareable text; anyone else's work gets
            // othersWorkNotShareable.
            showToast(
                if (isCurrentUserCreator() || hasCreationRecord()) {
                    ResourceStrings.getString2(HomeResources.StringIds.ownWorkNotShareable)
                } else {
                    ProcessContext.appContext.getString(HomeResources.StringIds.othersWorkNotShareable)
                }
            )
        }
    }

    /**
     * Trace: setting off gives false. Own artwork (a non-null creator id equal to the user id) or
     * any creation record that is not a group photo gives false. Another user's artwork gives true
     * whatever its type, leaving the effect check to isShareable.
     */
    fun canShare(): Boolean {
        if (!isCreationEntranceEnabled()) {
            // 禁用入口
            return false
        }
        if (artwork != null || creationRecord != null) {
            val creatorId = artwork?.baseInfo?.creator?.userId
            val followId = AccountManager.getUserId()
            if (creatorId != null && creatorId == followId || creationRecord != null) {
                if (!isGroupArtwork) {
                    // 自己的作品仅合照可分享
                    return false
                }
            }
        }
        return true
    }

    /**
     * Own work or a record needs group-photo effects. Another user's work also passes when its
     * first effect is portrait and the resource is not a video.
     */
    fun isShareable(): Boolean {
        return if (isCurrentUserCreator() || hasCreationRecord()) {
            hasEffects()
        } else {
            isFirstEffectPortrait && !artworkResource.isVideoResource() || hasEffects()
        }
    }

}
