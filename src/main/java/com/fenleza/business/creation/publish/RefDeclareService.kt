/*
 * Decides whether the user must declare where a portrait reference image from a list of effects
 * came from, and if so shows a declaration dialog on the top activity. declareRef builds and
 * configures the dialog before it branches on the scene, and needDeclare gates only the PUBLISH
 * branch. The last two methods write to and read from ReferenceImageCache, so that a locally
 * updated image's source and ref info can be merged back into another copy with the same image
 * URI.
 */
package com.fenleza.business.creation.publish

import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.reference.kotlin.ImageSource
import butterfly.api.common.reference.kotlin.ReferenceImage
import butterfly.api.common.reference.kotlin.UpdateSource
import com.fenleza.business.creation.publish.dialog.RefDeclareFirstDialog
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.creation.extension.getPortraitImageFromEffects
import com.bytedance.flow.butterfly.extensions.findFragmentActivity
import com.bytedance.flow.butterfly.service.DeclareScene
import com.bytedance.flow.butterfly.service.IRefDeclareService
import com.bytedance.flow.butterfly.service.refreshLocalImage
import com.bytedance.flow.butterfly.util2.ActivityStack

class RefDeclareService : IRefDeclareService {
    override fun declareRef(
        scene: DeclareScene,
        effects: List<EffectRef>?,
        artwork: Artwork?,
        record: CreationRecord?,
        creationImg: CreationImage?,
        callback: (it: ReferenceImage?) -> Unit
    ) {
        val image = effects?.getPortraitImageFromEffects()
        val refresh = image?.refreshLocalImage()
        val dialog = RefDeclareFirstDialog()
        // The dialog's result is passed straight to the caller's callback.
        dialog.configure(scene, refresh, artwork, record, creationImg) { callback(it) }
        when (scene) {
            DeclareScene.PUBLISH -> {
                // For PUBLISH, when no declaration is needed the callback gets null at once and no
                // dialog is shown.
                if (!needDeclare(effects))
                    callback(null)
                else
                    dialog.show(ActivityStack.getValidTopActivity().findFragmentActivity()?.supportFragmentManager ?: return, "RefDeclareFirstDialog")
            }
            // ARTWORK shows the dialog without checking needDeclare. In both branches, if the top
            // activity has no FragmentActivity, the method returns and the callback is not
            // invoked.
            DeclareScene.ARTWORK -> {
                dialog.show(ActivityStack.getValidTopActivity().findFragmentActivity()?.supportFragmentManager ?: return, "RefDeclareFirstDialog")
            }
        }
    }

    override fun needDeclare(effects: List<EffectRef>?): Boolean {
        // True only when a portrait image exists, its imageSource is null or Unknown, its
        // updateSource is neither Review nor Backend, and its uploader's id equals the current
        // user's id. A missing uploader counts as 0L. For example, an image uploaded by another
        // user gives false.
        return effects?.getPortraitImageFromEffects()?.let {
            (it.imageSource == ImageSource.Unknown || it.imageSource == null) &&
                    it.updateSource != UpdateSource.Review &&
                    it.updateSource != UpdateSource.Backend && (it.uploader?.userId
                ?: 0L) == AccountManager.getUserId()
        } ?: false

    }

    override fun recordUpdatedRefImg(refImg: ReferenceImage?) {
        ReferenceImageCache.record(refImg)
    }

    override fun updateRefImgByLocal(refImg: ReferenceImage): ReferenceImage {
        // With no entry for the URI, the same instance comes back unchanged. Otherwise a copy
        // keeps every other field and takes imageSource and refInfo from the cached entry.
        val cached = ReferenceImageCache.getCached(refImg) ?: return refImg
        return refImg.copy(
            imageSource = cached.imageSource,
            refInfo = cached.refInfo,
        )
    }

}
