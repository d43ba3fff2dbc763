/*
 * Backs the artwork detail service with a process-wide registry that maps string keys to shared
 * feed view-model classes. It also looks up the artwork shown by the top activity and passes open
 * requests unchanged to ArtworkDetailLauncher.
 */
package com.fenleza.business.home.detailv2

import android.content.Context
import android.view.View
import com.bytedance.flow.butterfly.feed.CommonFeedCardListViewModel
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.service.IArtworkDetailService
import java.util.concurrent.ConcurrentHashMap

class ArtworkDetailServiceImpl : IArtworkDetailService {

    companion object {
        /**
         * This map sits in the companion, so every instance shares one registry. Registering the
         * same key again replaces the earlier class.
         */
        private val map = ConcurrentHashMap<String, Class<out CommonFeedCardListViewModel<*>>>()
    }

    override fun registerSharedVM(
        sharedVMKey: String,
        sharedVMClass: Class<out CommonFeedCardListViewModel<*>>
    ) {
        map[sharedVMKey] = sharedVMClass
    }

    override fun getSharedVMClass(sharedVMKey: String):
            Class<out CommonFeedCardListViewModel<*>>?
    {
        return map[sharedVMKey]
    }

    override fun isShowingArtworkId(): Long? {
        // The result is null when the top activity is not an ArtworkDetailActivity or it has no
        // artwork.
        val activity = ActivityStack.getValidTopActivity() as? ArtworkDetailActivity
        return activity?.getArtwork()?.artworkId
    }

    override fun open(
        context: Context,
        mode: IArtworkDetailService.OpenMode,
        commonInfo: IArtworkDetailService.CommonInfo?,
        commonAbility: IArtworkDetailService.CommonAbility,
        sharedElementView: View?
    ) {
        ArtworkDetailLauncher.open(
            context, mode, commonInfo, commonAbility, sharedElementView
        )
    }

}
