/*
 * Keeps one marked portrait artwork in process-wide state and resumes creation from it once the
 * digital avatar status reported by AISelfShowModel leaves Unknown. The first access to the object
 * registers a permanent observer, and every non-null response updates lastAvatarStatus. On that
 * transition, doCreation checks the artwork type, login and current avatar status. It then
 * re-fetches the artwork from the server and, if any comes back, starts creation on the main
 * thread and clears the mark. markArtwork must run before the transition for anything to happen.
 */
package com.fenleza.business.home.detail.model

import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import butterfly.api.aigc.home.kotlin.HomeV2Response
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkType
import butterfly.api.community.artwork.kotlin.MGetArtworkRequest
import butterfly.community.api.kotlin.rpc.CommunityApiService

import com.fenleza.business.home.creation.ai_self_show.AISelfShowModel
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.creation.CreationGenerateViewModel
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.utils.launchSafely
import com.ss.android.agilelogger.ALog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext

object ArtworkContinueAfterAvatarCreatedModel {

    /**
     * These fields are the marked creation context; createByPortraitArtwork reads them at call
     * time, so a later markArtwork changes what gets created.
     */
    private var artwork: Artwork? = null
    private var recommended: Boolean = false

    private var recommendSource: String? = null
    private var creationTag: String? = null
    private var pendingId: Long? = null

    /**
     * Starts as null, so the first response never triggers creation even if its status is not
     * Unknown, because null is not equal to Unknown.
     */
    private var lastAvatarStatus: DigitalAvatarUserStatus? = null

    init {
        // Registered once in init and never removed, so the object keeps receiving status updates
        // for the process lifetime.
        AISelfShowModel.observeForever {
            onAvatarStatusChanged(it)
        }
    }

    /**
     * Posted as a bus event only from the success callback of createFromArtworkResource.
     */
    object CreationDoneEvent

    private fun onAvatarStatusChanged(response: HomeV2Response?) {
        if (response == null) return
        ALog.i(
            "ArtworkAISelfContinueCreationModel",
            "observe: ${lastAvatarStatus} -> ${response.avatarStatus}"
        )
        // 数字分身状态从 Unknown 变为其他状态时，继续之前标记的创作
        if (lastAvatarStatus == DigitalAvatarUserStatus.Unknown && response.avatarStatus != DigitalAvatarUserStatus.Unknown) {
            doCreation()
        }
        lastAvatarStatus = response.avatarStatus
    }

    private fun doCreation() {
        ALog.i("ArtworkAISelfContinueCreationModel", "doCreation")
        val markArtwork = artwork ?: return
        if (markArtwork.baseInfo.type != ArtworkType.Portrait) {
            ALog.i(
                "ArtworkAISelfContinueCreationModel",
                "not portrait type: ${markArtwork.baseInfo.type}"
            )
            return
        }
        if (AccountManager.isLogin().not()) {
            ALog.i("ArtworkAISelfContinueCreationModel", "not login")
            return
        }
        // Reads the model's latest response rather than the observed one; a null status passes
        // this check because it is neither Failed nor Unknown.
        val avatarStatus = AISelfShowModel.getResponse()?.avatarStatus
        if (avatarStatus == DigitalAvatarUserStatus.Failed ||
            avatarStatus == DigitalAvatarUserStatus.Unknown
        ) {
            ALog.i("ArtworkAISelfContinueCreationModel", "no avatar")
            return
        }
        GlobalScope.launchSafely {
            try {
                // Re-fetches by id to confirm the artwork still exists; if this call throws, the
                // catch below logs it and the mark stays set.
                val response = CommunityApiService.mGetArtworkSync(
                    request = MGetArtworkRequest(listOf(markArtwork.baseInfo.artworkId))
                )
                val artworks = response.artworks
                ALog.i(
                    "ArtworkAISelfContinueCreationModel",
                    "check artwork status: ${artworks.isNullOrEmpty()}"
                )
                // A null or empty result leaves the mark in place, so a later Unknown-to-other
                // transition retries.
                if (artworks.isNullOrEmpty()) {
                    return@launchSafely
                }
                withContext(Dispatchers.Main) {
                    createByPortraitArtwork()
                    //创建完，清空标记
                    markArtwork(null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ALog.e("ArtworkAISelfContinueCreationModel", "doCreation: $e")
            }
        }
    }

    private fun createByPortraitArtwork() {
        ALog.i("ArtworkAISelfContinueCreationModel", "createByPortraitArtwork")
        val generateViewModel = CreationGenerateViewModel.getInstance()
        // If getInstance returns null, nothing is created, yet doCreation still clears the mark. A
        // null or empty recommendSource becomes the referer "not_recommend".
        generateViewModel?.createFromArtworkResource(
            inputImg = artwork,
            artworkResource = artwork?.resourceList?.firstOrNull(),
            fromRecord = creationTag,
            useDefaultAvatar = recommended,
            referer = recommendSource.orEmpty().ifEmpty { "not_recommend" },
            rawRecord = pendingId,
            successCallback = {
                ALog.i("ArtworkAISelfContinueCreationModel", "createByPortraitArtwork success")
                CreationDoneEvent.postEvent()
            },
            failureCallback = {
                ALog.i("ArtworkAISelfContinueCreationModel", "createByPortraitArtwork failure")
            }
        )
    }

    /**
     * Overwrites all five fields at once, so omitted arguments reset to their defaults, and
     * passing a null artwork makes doCreation a no-op.
     */
    fun markArtwork(
        artwork: Artwork?,
        pendingId: Long? = null,
        recommendSource: String? = null,
        creationTag: String? = null,
        recommended: Boolean = false
    ) {
        ALog.i(
            "ArtworkAISelfContinueCreationModel",
            "markArtwork: ${artwork == null}"
        )
        this.artwork = artwork
        this.pendingId = pendingId
        this.recommendSource = recommendSource
        this.creationTag = creationTag
        this.recommended = recommended
    }
}
