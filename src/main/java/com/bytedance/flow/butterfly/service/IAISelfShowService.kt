/*
 * Declares a service for the AI avatar home. It holds the current HomeV2Response, a gender and the
 * image records, refreshes that response and hands it to observers bound to a lifecycle owner. It
 * also opens avatar creation, retries digital avatar creation and gives avatar status for
 * tracking.
 */
package com.bytedance.flow.butterfly.service

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import butterfly.api.aigc.home.kotlin.HomeV2Response
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate
import com.bytedance.news.common.service.manager.IService

interface IAISelfShowService : IService {

    val data: HomeV2Response?

    val gender: String

    val records: List<Image>

    fun openCreateAvatarPage(context: Context, sourcePort: String)

    fun refresh(newAvatarId: Long? = null)

    fun observe(lifecycleOwner: LifecycleOwner, observer: Observer<HomeV2Response>)

    fun generateAIAvatarStatusForMob(): String

    fun fillAvatarStatusInStayPageMob(context: Context, trackDelegate: PageTrackDelegate)

    /**
     * The result comes back through callback as a Long and a String, and digitalAvatarId may be
     * left null.
     */
    fun retryCreateDigitalAvatar(
        lifecycleScope: LifecycleCoroutineScope,
        callback: (Long, String) -> Unit,
        digitalAvatarId: Long? = null
    )

    /**
     * 获取白边处理后的形象图片
     */
    suspend fun getWhiteBorderAvatar(): Bitmap


    fun refreshDelay()
}
