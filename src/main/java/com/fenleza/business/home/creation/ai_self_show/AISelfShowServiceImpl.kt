package com.fenleza.business.home.creation.ai_self_show

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import butterfly.api.aigc.home.kotlin.HomeV2Response
import butterfly.api.common.resource.kotlin.Image
import com.fenleza.business.home.creation.tab.utils.CreationBorderAvatarUtil
import com.fenleza.fly.roma.ScanFaceSchemeModel
import com.bytedance.flow.butterfly.account.LoginInterceptor
import com.bytedance.flow.butterfly.extensions.findLifecycleOwner
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate
import com.bytedance.flow.butterfly.report.reportActivity
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.service.IScanFaceService
import com.bytedance.flow.butterfly.utils.getLargeImageUrl
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.forest.util.ForestUrlUtil
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.bg
import kotlinx.coroutines.delay

class AISelfShowServiceImpl : IAISelfShowService {

    override fun getData(): HomeV2Response? {
        return AISelfShowModel.getResponse()
    }

    override fun observe(
        lifecycleOwner: LifecycleOwner?,
        observer: Observer<HomeV2Response>?
    ) {
        AISelfShowModel.observe(lifecycleOwner, observer)
    }

    override fun getGender(): String {
        // Prefers the finished avatar's gender, then the one still being created, else an empty
        // string.
        return getData()?.avatar?.gender ?: (getData()?.creatingAvatar?.gender ?: "")
    }

    override fun retryCreateDigitalAvatar(
        lifecycleScope: LifecycleCoroutineScope?,
        callback: (imageUrl: Long?, error: String?) -> Unit,
        digitalAvatarId: Long?
    ) {
        AISelfShowModel.retryCreateDigitalAvatar(lifecycleScope, callback, digitalAvatarId)
    }

    override fun refresh(newAvatarId: Long?) {
        AISelfShowModel.fetchDigitalAvatar(true, newAvatarId)
    }

    override fun refreshDelay() {
        // Waits 500 ms on a background dispatcher before forcing a refetch; GlobalScope keeps it
        // running after the caller goes away.
        GlobalScope.launchSafely(bg.d()) {
            delay(500)
            AISelfShowModel.fetchDigitalAvatar(true)
        }
    }

    override fun openCreateAvatarPage(context: Context?, sourcePort: String?) {
        // A true result ends the call here, so nothing below runs until after login. The template
        // fields are all zero here.
        if (LoginInterceptor.showLoginDialog(
                context, mapOf(
                    "source_port" to sourcePort.orEmpty(),
                    "template_type" to 0,
                    "template_source_type" to 0,
                    "template_id" to 0,
                    "template_block_id" to 0
                ), false
            )
        ) {
            return
        }
        // Without loaded data nothing opens. Only Unknown and Failed lead to the scan-face page;
        // every other status is ignored.
        val status = getData()?.avatarStatus ?: return
        when (status) {
            DigitalAvatarUserStatus.Unknown, DigitalAvatarUserStatus.Failed -> {
                jumpScanFace(context, sourcePort)
            }

            else -> {}
        }
    }

    private fun jumpScanFace(context: Context?, sourcePort: String?) {
        // Without a context there is nothing to start the scan from.
        context ?: return
        val service = ServiceLocator.getService(IScanFaceService::class)
        service?.jumpScan(
            context, mapOf(
                "from_method" to ScanFaceSchemeModel.ScanFaceFromMethodEnum.AlbumCreate.value,
                "source_port" to (sourcePort ?: ""),
                "source_action" to "click"
            )
        )
    }

    override fun getRecords(): List<Image?>? {
        // Keeps a record only if its first creation image gives a valid large-image URL, then
        // returns that first image per record.
        return getData()?.records?.filter {
            val creationImg = it.creationImgs.firstOrNull()?.img
            ForestUrlUtil.isValidUrl(creationImg?.let { getLargeImageUrl(creationImg) })
        }?.map { it.creationImgs.firstOrNull()?.img }
    }

    override suspend fun getWhiteBorderAvatar(): Bitmap? {
        return getData()?.avatar?.cutoutAvatar?.let {
            CreationBorderAvatarUtil.getCutAvatar(it)
        }
    }

    override fun fillAvatarStatusInStayPageMob(
        context: Context?,
        pageTrackDelegate: PageTrackDelegate?
    ) {
        context ?: return
        pageTrackDelegate ?: return
        // The observer below is tied to this owner, so it stops with the page.
        val lifecycleOwner = context.findLifecycleOwner() ?: return
        // Set once up front so the stay-time params carry a status before the first emission.
        pageTrackDelegate.trackModel.stayTimeParams["ai_avatar_status"] = AISelfShowModel.getAvatarStatusKey()
        var preStatus: DigitalAvatarUserStatus? = null
        AISelfShowModel.observe(lifecycleOwner) {
            pageTrackDelegate.trackModel.stayTimeParams["ai_avatar_status"] = AISelfShowModel.getAvatarStatusKey()
            // Reports only on a status change. preStatus starts as null, so a first emission with
            // a non-null status reports once.
            if (preStatus != it?.avatarStatus) {
                reportActivity(context)
            }
            preStatus = it?.avatarStatus
        }
    }

    override fun generateAIAvatarStatusForMob(): String {
        return AISelfShowModel.getAvatarStatusKey()
    }
}
