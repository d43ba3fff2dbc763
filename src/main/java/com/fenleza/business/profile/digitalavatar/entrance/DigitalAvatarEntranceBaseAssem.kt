/*
 * Drives a profile card that shows the user's digital avatar state. It subscribes to
 * IAISelfShowService, turns each HomeV2Response into a DigitalAvatarWrapper holding a status and
 * localized texts, and hands that wrapper to one of the abstract show* renderers that subclasses
 * implement. The subscription starts in onViewCreated and is followed by a refresh() call; each
 * later onResume asks for a delayed refresh. The protected helpers route to the detail, manage,
 * scan-face or retry flows, and most of them report a tracker event before they route.
 */
package com.fenleza.business.profile.digitalavatar.entrance

import android.view.View
import androidx.lifecycle.lifecycleScope
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatar
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import butterfly.api.aigc.digital_avatar.kotlin.TaskStatus
import butterfly.api.aigc.home.kotlin.HomeV2Response
import butterfly.api.common.artwork.kotlin.Artwork
import com.fenleza.business.profile.R
import com.fenleza.business.profile.digitalavatar.DigitalAvatarUtil
import com.fenleza.business.profile.utils.ProfileTracker
import com.fenleza.fly.roma.DigitalAvatarDetailSchemeModel
import com.fenleza.fly.roma.DigitalAvatarManageSchemeModel
import com.fenleza.fly.roma.ScanFaceSchemeModel
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.imageviewer.download.ImageDownloader
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.service.IScanFaceService
import com.bytedance.flow.butterfly.util2.context
import com.bytedance.flow.butterfly.utils.getLargeImageUrl
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.forest.util.Attrs
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.services.apm.api.ApmErrorReporter
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

/**
 * assem base, 管理 AI 分身在下卡片的显示状态
 */
abstract class DigitalAvatarEntranceBaseAssem : UIContentAssem() {

    /**
     * There are five card states. The service status Resetting maps to ReGenerating, which is
     * drawn with the generating UI.
     */
    enum class DigitalAvatarStatus {
        None, Generating, Complete, ReGenerating, Failed
    }

    /**
     * The progress fields (remainTime, progress, generatingAvatarId, creatingAvatarTaskStatus) are
     * filled only for Generating and ReGenerating. needRePic is filled only for Failed, and
     * digitalAvatar is always null for None.
     */
    data class DigitalAvatarWrapper(
        val status: DigitalAvatarStatus,
        val digitalAvatar: DigitalAvatar?,
        val titleText: String,
        val descText: String,
        val buttonText: String,
        val remainTime: Long? = null,  // 剩余时间
        val needRePic: Boolean? = null, // 是否重新拍摄
        val artworks: List<Artwork>? = null,
        val progress: Int? = null,
        val generatingAvatarId: Long? = null,  // 正在生成的数字人ID
        val creatingAvatarTaskStatus: TaskStatus? = null
    )

    /**
     * Stays true until the first onResume, so that resume skips refreshAvatarStatus. The initial
     * load comes from refresh() in observeAvatarStatus instead.
     */
    private var isFirstEntry = true

    /**
     * A null or empty URL returns at once and does no work.
     */
    private fun preloadDetailImage(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        // 预加载详情页图片
        GlobalScope.launchSafely(Dispatchers.IO) {
            try {
                ImageDownloader.preloadImage(url)
            } catch (t: Throwable) {
                ApmErrorReporter.report(t)
            }
        }
    }

    /**
     * Maps avatarStatus to a wrapper. A null response or any unmatched status falls through to the
     * None "create" card, which still passes along the artworks. For example, Creating with
     * creatingAvatar.progress 40 gives Generating with progress 40 and an empty buttonText.
     */
    protected open fun buildItem(response: HomeV2Response?): DigitalAvatarWrapper {
        return when (response?.avatarStatus) {
            DigitalAvatarUserStatus.Creating -> DigitalAvatarWrapper(
                status = DigitalAvatarStatus.Generating,
                digitalAvatar = response?.avatar,
                titleText = context().getString(R.string.digital_avatar_entrance_generating_title),
                descText = context().getString(R.string.digital_avatar_entrance_no_time),
                buttonText = "",
                remainTime = response?.creatingAvatar?.timeRemaining,
                artworks = response?.artworks,
                progress = response?.creatingAvatar?.progress,
                generatingAvatarId = response?.creatingAvatar?.digitalAvatarId,
                creatingAvatarTaskStatus = response?.creatingAvatar?.taskStatus
            )
            // A finished avatar shows only a title. Its description and button text are empty.
            DigitalAvatarUserStatus.Success -> DigitalAvatarWrapper(
                status = DigitalAvatarStatus.Complete,
                digitalAvatar = response?.avatar,
                titleText = context().getString(R.string.user_center_profile_myaiavatar),
                descText = "",
                buttonText = "",
                artworks = response?.artworks
            )
            DigitalAvatarUserStatus.Failed -> DigitalAvatarWrapper(
                status = DigitalAvatarStatus.Failed,
                digitalAvatar = response?.avatar,
                titleText = context().getString(R.string.digital_avatar_entrance_failed_title),
                descText = context().getString(R.string.digital_avatar_entrance_failed_desc),
                buttonText = context().getString(R.string.user_center_profile_retryaiavatar),
                needRePic = response?.needRePic,
                artworks = response?.artworks
            )
            // Carries the same creatingAvatar fields as Creating and differs only in its status
            // and title.
            DigitalAvatarUserStatus.Resetting -> DigitalAvatarWrapper(
                status = DigitalAvatarStatus.ReGenerating,
                digitalAvatar = response?.avatar,
                titleText = context().getString(R.string.digital_avatar_entrance_regenerating_title),
                descText = context().getString(R.string.digital_avatar_entrance_no_time),
                buttonText = "",
                remainTime = response?.creatingAvatar?.timeRemaining,
                artworks = response?.artworks,
                progress = response?.creatingAvatar?.progress,
                generatingAvatarId = response?.creatingAvatar?.digitalAvatarId,
                creatingAvatarTaskStatus = response?.creatingAvatar?.taskStatus
            )
            else -> DigitalAvatarWrapper(
                status = DigitalAvatarStatus.None,
                digitalAvatar = null,
                titleText = context().getString(R.string.digital_avatar_entrance_create_title),
                descText = context().getString(R.string.digital_avatar_entrance_create_desc),
                buttonText = context().getString(R.string.digital_avatar_entrance_create_button),
                artworks = response?.artworks
            )
        }
    }

    /**
     * The subscription is made once for each view creation.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        observeAvatarStatus()
    }

    /**
     * The when covers all five statuses. After rendering, the avatar image is preloaded whenever
     * the wrapper carries an image URL, whatever the status.
     */
    protected open fun bindItem(item: DigitalAvatarWrapper) {
        when (item.status) {
            DigitalAvatarStatus.None -> showCreate(item)
            DigitalAvatarStatus.Generating -> showGenerating(item)
            DigitalAvatarStatus.Complete -> showComplete(item)
            DigitalAvatarStatus.ReGenerating -> showReGenerating(item)
            DigitalAvatarStatus.Failed -> showFailed(item)
        }
        item.digitalAvatar?.avatar?.imageUrl?.let { preloadDetailImage(it) }
    }

    protected abstract fun showCreate(item: DigitalAvatarWrapper)

    /**
     * If no activity is found, the ?: return leaves the whole method, so neither observe nor
     * refresh runs.
     */
    protected open fun observeAvatarStatus() {
        // 订阅数字人状态变化
        ServiceLocator.getService(IAISelfShowService::class)?.observe(AssemProviderUtils.findActivity(this) ?: return) { response ->
            ALog.d(TAG, "observe status: ${response?.avatarStatus}")
            // A Failed status clears DigitalAvatarUtil.ProgressStore before the failed card is
            // built.
            if (response?.avatarStatus == DigitalAvatarUserStatus.Failed) {
                DigitalAvatarUtil.ProgressStore.clear()
            }
            val item = buildItem(response)
            bindItem(item)
        }
        // This is called after observe, so the observer is already registered when the refreshed
        // status comes in.
        ServiceLocator.getService(IAISelfShowService::class)?.refresh()
    }

    protected abstract fun showGenerating(item: DigitalAvatarWrapper)

    protected abstract fun showComplete(item: DigitalAvatarWrapper)

    protected abstract fun showFailed(item: DigitalAvatarWrapper)

    /**
     * isFirstEntry is cleared after the check, so every resume except the first triggers
     * refreshAvatarStatus.
     */
    override fun onResume() {
        super.onResume()
        if (!isFirstEntry) {
            refreshAvatarStatus()
        }
        isFirstEntry = false
    }

    /**
     * Subclasses may override this. By default it asks the service for a delayed refresh.
     */
    protected open fun refreshAvatarStatus() {
        ServiceLocator.getService(IAISelfShowService::class)?.refreshDelay()
    }

    /**
     * The regenerating card reuses the generating renderer. Subclasses can still tell the two
     * apart through item.status.
     */
    protected fun showReGenerating(item: DigitalAvatarWrapper) {
        showGenerating(item)
    }

    /**
     * A missing avatar sends empty strings for both the URL and the URI. hostContext() is passed
     * to routeModel as it is.
     */
    protected fun openDetail(item: DigitalAvatarWrapper) {
        val imageUrl = item.digitalAvatar?.avatar?.let {
            it.getLargeImageUrl()
        } ?: ""
        val imageUri = item.digitalAvatar?.avatar?.imageUri ?: ""
        DigitalAvatarDetailSchemeModel(
            avatarUrl = imageUrl,
            avatarUri = imageUri,
        ).routeModel(hostContext())
    }

    /**
     * With no host context, it returns before either tracking or jumping.
     */
    protected fun openScanFace() {
        val context = this.hostContext() ?: return
        ProfileTracker.reportEvent("click_go_for_selfy", context = context)
        (ServiceLocator.getService(IScanFaceService::class))?.jumpScan(
            context,
            trackerParams = hashMapOf(
                "from_method" to ScanFaceSchemeModel.ScanFaceFromMethodEnum.UserProfileCreate.value,
                "source_port" to "user_profile:button_go_for_selfy",
                "source_action" to "click"
            )
        )
    }

    /**
     * A missing avatar falls back to an empty URL, a createTime of 0 and an avatarId of 0.
     */
    protected fun openAvatarManage(item: DigitalAvatarWrapper) {
        val context = hostContext()
        ProfileTracker.reportEvent("click_ai_avatar_manage", context = context)
        DigitalAvatarManageSchemeModel(
            avatarUrl = item.digitalAvatar?.avatar?.imageUrl ?: "",
            createTime = item.digitalAvatar?.avatarTime ?: 0L,
            avatarId = item.digitalAvatar?.digitalAvatarId ?: 0L,
        ).routeModel(context)
    }

    /**
     * The click event is reported before branching, but only when a host context exists.
     */
    protected fun onRetryClick(item: DigitalAvatarWrapper) {
        val context = this.hostContext() ?: return
        ProfileTracker.reportEvent("click_replica_retry", context = context)
        // needRePic true sends the user back to face scanning with the retry from_method. False or
        // null retries generation through the service instead.
        if (item.needRePic == true) {
            // 重新进入拍摄页面
            (ServiceLocator.getService(IScanFaceService::class))?.jumpScan(
                context,
                trackerParams = hashMapOf(
                    "from_method" to ScanFaceSchemeModel.ScanFaceFromMethodEnum.UserProfileRetry.value,
                    "source_port" to "user_profile:button_retry",
                    "source_action" to "click"
                )
            )
        } else {
            (ServiceLocator.getService(IAISelfShowService::class))?.retryCreateDigitalAvatar(
                AssemProviderUtils.findActivity(this)?.lifecycleScope ?: return, { _, msg ->
                if (Attrs.isNotEmpty(msg))
                    // The toast appears only when the retry callback supplies a non-empty message.
                    TuxToaster.showLegacy(msg)
            })
        }
    }

    /**
     * TAG is the log tag used by observeAvatarStatus.
     */
    companion object {
        private const val TAG = "DigitalAvatarEntranceBaseAssem"
    }
}
