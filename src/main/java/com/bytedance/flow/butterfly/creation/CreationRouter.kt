package com.bytedance.flow.butterfly.creation

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.artwork.kotlin.ArtworkType
import com.bytedance.flow.butterfly.creation.extension.getArtworkType
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.news.common.service.manager.locator.ServiceLocator

/**
 * Opens the editor of an artwork's resource on the top activity, by the resource's type: a style
 * opens the filter editor, a modified image the modifier, an outpainting the outpainting editor.
 * Other types have no editor.
 */
object CreationRouter {

    fun openEditor(artwork: Artwork?, resource: ArtworkResource?) {
        val activity = ActivityStack.getTopActivity() ?: return
        val service = ServiceLocator.get(IEditServiceV3::class) ?: return
        val params = IEditServiceV3.EditPageParams(artworkRes = resource, artwork = artwork)
        when (resource.getArtworkType()) {
            ArtworkType.Style -> service.openFilterEditPage(activity, params)
            ArtworkType.ModifyImage -> service.openModifierEditPage(activity, params)
            ArtworkType.Outpainting -> (activity as? BaseActivity)?.let { service.openOutPaintingEditPage(it, params) }
            else -> {}
        }
    }
}
