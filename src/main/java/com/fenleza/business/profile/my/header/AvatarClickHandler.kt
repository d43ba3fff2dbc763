/*
 * Handles a tap on the profile avatar. Every tap is tracked first. A default avatar then opens
 * either the album picker or a selection dialog built from AI self-show records. A custom avatar
 * instead routes to the avatar detail page with its current URL and whether any such record
 * exists.
 */
package com.fenleza.business.profile.my.header

import android.view.View

import com.fenleza.business.creation.album.api.IAlbumService
import com.fenleza.business.profile.avatar.AvatarDefaultSelectDialogFragment
import com.fenleza.business.profile.utils.UserProfileTracker
import com.fenleza.fly.roma.AvatarDetailSchemeModel
import com.bytedance.flow.butterfly.route2.routeModelFromView
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.facebook.drawee.view.SimpleDraweeView

internal class AvatarClickHandler(
    private val view: SimpleDraweeView,
    private val isDefault: Boolean,
    private val assem: ProfileMyHeaderAssem,
    private val url: String,
) : Function1<View, Unit> {

    fun onAvatarClick(v: View) {
        UserProfileTracker.trackClickHeadshot(
            view.context,
            isDefault, "user_center"
        )
        if (isDefault) {
            // With no host fragment the click is still tracked, but nothing opens.
            assem.hostFragment()?.let {
                /** 如果没有AI自拍记录，打开头像选择相册, 否则打开默认头像选择弹框*/
                val fragmentManager = it.parentFragmentManager
                // Null record entries become empty strings, so the list keeps one entry per
                // record. A missing service or null records yields null, which takes the album
                // branch below.
                val images = ServiceLocator.get(IAISelfShowService::class)?.records?.map { image -> image?.smallUrl.orEmpty() }
                if (images.isNullOrEmpty()) {
                    val albumService = ServiceLocator.get(IAlbumService::class)
                    albumService?.showAvatarChooseAlbum(fragmentManager, "user_center", false)
                } else {
                    val dialogFragment = AvatarDefaultSelectDialogFragment()
                    dialogFragment.setImageUrls(images)
                    dialogFragment.show(fragmentManager, "AlbumEntranceDialogFragment")
                }
            }
        } else {
            // A missing service or null records counts as zero records, so hasAiRecord is false.
            val hasAiRecord = (ServiceLocator.get(IAISelfShowService::class)?.records?.size ?: 0) > 0
            AvatarDetailSchemeModel(url, hasAiRecord).routeModelFromView(view)
        }
    }

    override fun invoke(p1: View) {
        onAvatarClick(p1)
    }
}
