/*
 * Adds two analytics fields to a click payload for an artwork resource. reportClick is the public
 * entry and delegates to putClickFields, which writes into the caller's JSONObject in place. The
 * click_response code depends on login state, whether the resource is a portrait or group-photo
 * kind, and the digital avatar status from IAISelfShowService. gender_status comes from
 * GenderManager.
 */
package com.fenleza.business.home.detailv2.cell.assem

import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import butterfly.api.common.artwork.kotlin.ArtworkResource
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.creation.extension.isGroupPhotoResource
import com.bytedance.flow.butterfly.creation.extension.isPortraitResource
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.settings.GenderManager
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import org.json.JSONObject

fun reportClick(extraData: JSONObject, artworkResource: ArtworkResource) {
    MethodCollector.i(9222)
    putClickFields(extraData, artworkResource)
    MethodCollector.o(9222)
}

private fun putClickFields(
    extraData: JSONObject,
    artworkResource: ArtworkResource,
) {
    MethodCollector.i(9166)
    val digitalAvatarService = ServiceLocator.getService(IAISelfShowService::class) as? IAISelfShowService
    // A missing service or missing data gives Unknown, which yields 2 for portrait and group-photo
    // resources.
    val status = digitalAvatarService?.data?.avatarStatus ?: DigitalAvatarUserStatus.Unknown
    // The first matching branch wins. Not logged in gives 1. Logged in with neither resource kind
    // gives 3. Failed or Unknown avatar status gives 2, otherwise 0. Example: logged in, portrait
    // resource, status Failed gives 2.
    extraData.put("click_response", if (!AccountManager.isLogin()) {
        1
    } else if (!artworkResource.isPortraitResource() && !artworkResource.isGroupPhotoResource()) {
        3
    } else if (status == DigitalAvatarUserStatus.Failed || status == DigitalAvatarUserStatus.Unknown) {
        2
    } else {
        0
    })
    // An empty gender is written as the word "empty"; any other value, null included, is passed to
    // put as returned.
    extraData.put(
        "gender_status",
        if (GenderManager.getGender()?.isEmpty() == true) "empty" else GenderManager.getGender()
    )
    MethodCollector.o(9166)
}
