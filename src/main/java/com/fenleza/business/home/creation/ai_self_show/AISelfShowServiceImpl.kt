/*
 * Implements the self-show service mostly as a thin layer over the AISelfShowModel singleton,
 * which owns the response, its observers and the fetch and retry calls. Derived values such as
 * gender and records are recomputed from the model's current response on every read, so two reads
 * can disagree if a fetch lands in between. Opening the create page first passes a login gate,
 * then checks the avatar status, and only then jumps to face scanning. Stay-page tracking
 * subscribes to the model, rewrites the avatar-status parameter on each emission and reports
 * activity only when the status changes.
 */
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
import com.bytedance.forest.util.UrlValidator
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay

class AISelfShowServiceImpl : IAISelfShowService {

    /**
     * Read straight from the model on each access, with no local copy held here.
     */
    override val data: HomeV2Response?
        get() = AISelfShowModel.getResponse()

    override fun observe(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<HomeV2Response>
    ) {
        AISelfShowModel.observe(lifecycleOwner, observer)
    }

    /**
     * Prefers the finished avatar's gender, then the avatar still being created, then an empty
     * string.
     */
    override val gender: String get() {
        return data?.avatar?.gender ?: (data?.creatingAvatar?.gender ?: "")
    }

    override fun retryCreateDigitalAvatar(
        lifecycleScope: LifecycleCoroutineScope,
        callback: (Long, String) -> Unit,
        digitalAvatarId: Long?
    ) {
        // Adapts the model's callback so a null error reaches the caller as an empty string.
        AISelfShowModel.retryCreateDigitalAvatar(lifecycleScope, { id, error -> callback(id, error.orEmpty()) }, digitalAvatarId)
    }

    override fun refresh(newAvatarId: Long?) {
        AISelfShowModel.fetchDigitalAvatar(true, newAvatarId)
    }

    /**
     * Runs in GlobalScope, so it is not cancelled with any screen; it waits 500 ms on the IO
     * dispatcher before the same fetch that refresh does, but without an avatar id.
     */
    override fun refreshDelay() {
        GlobalScope.launchSafely(Dispatchers.IO) {
            delay(500)
            AISelfShowModel.fetchDigitalAvatar(true)
        }
    }

    override fun openCreateAvatarPage(context: Context, sourcePort: String) {
        // When showLoginDialog returns true the method stops here and no navigation happens; the
        // map carries the source port and zeroed template fields.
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
        // With no response loaded yet, nothing happens.
        val status = data?.avatarStatus ?: return
        // Only Unknown and Failed lead to face scanning; every other status is ignored.
        when (status) {
            DigitalAvatarUserStatus.Unknown, DigitalAvatarUserStatus.Failed -> {
                jumpScanFace(context, sourcePort)
            }

            else -> {}
        }
    }

    /**
     * A null context or a missing scan service skips the jump silently; a null sourcePort is sent
     * as an empty string.
     */
    private fun jumpScanFace(context: Context?, sourcePort: String?) {
        context ?: return
        val service = ServiceLocator.getService(IScanFaceService::class)
        service?.jumpScan(
            context, hashMapOf(
                "from_method" to ScanFaceSchemeModel.ScanFaceFromMethodEnum.AlbumCreate.value,
                "source_port" to (sourcePort ?: ""),
                "source_action" to "click"
            )
        )
    }

    /**
     * Keeps records whose first creation image gives a valid large-image URL, then returns those
     * first images. For example, three records where the second has no images and the third's URL
     * fails validation give a one-item list; no response gives an empty list.
     */
    override val records: List<Image> get() {
        return data?.records?.filter {
            val creationImg = it.creationImgs.firstOrNull()?.img
            creationImg?.getLargeImageUrl()?.let(UrlValidator::isValidUrl) == true
        }?.mapNotNull { it.creationImgs.firstOrNull()?.img }.orEmpty()
    }

    /**
     * Throws IllegalStateException with "no avatar" when the response, the avatar or its cutout is
     * missing.
     */
    override suspend fun getWhiteBorderAvatar(): Bitmap {
        return data?.avatar?.cutoutAvatar?.let {
            with(CreationBorderAvatarUtil) { it.getCutAvatar() }
        } ?: error("no avatar")
    }

    override fun fillAvatarStatusInStayPageMob(
        context: Context,
        pageTrackDelegate: PageTrackDelegate
    ) {
        // Without a lifecycle owner neither the parameter nor the observer is set up.
        val lifecycleOwner = context.findLifecycleOwner() ?: return
        // Seeds the parameter before the first emission so the page has a status value right away.
        pageTrackDelegate.getStayTimeParams().stayParams["ai_avatar_status"] = AISelfShowModel.getAvatarStatusKey()
        // Captured by the observer to compare consecutive emissions; starting at null means a
        // first emission with a non-null status reports once.
        var preStatus: DigitalAvatarUserStatus? = null
        AISelfShowModel.observe(lifecycleOwner) {
            pageTrackDelegate.getStayTimeParams().stayParams["ai_avatar_status"] = AISelfShowModel.getAvatarStatusKey()
            // Reports only on a change, so repeated emissions with the same status send nothing.
            if (preStatus != it?.avatarStatus) {
                context.reportActivity()
            }
            preStatus = it?.avatarStatus
        }
    }

    /**
     * Same key that is written into the stay-page parameters above.
     */
    override fun generateAIAvatarStatusForMob(): String {
        return AISelfShowModel.getAvatarStatusKey()
    }
}
