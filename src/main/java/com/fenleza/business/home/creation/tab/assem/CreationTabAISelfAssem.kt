/*
 * Shows the AI-self view on the creation tab. When its view is created, it registers itself as
 * ICreationTabAISelfAbility on the host fragment's provider, inflates the renderer from a
 * ViewStub, and then re-renders it with each HomeV2Response that AISelfShowModel emits. The
 * renderer reads the tab offset only when it asks for it. On destroy, it calls attachProvider for
 * the ability class without passing itself.
 */
package com.fenleza.business.home.creation.tab.assem

import android.view.View
import android.view.ViewStub
import butterfly.api.aigc.home.kotlin.HomeV2Response
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.creation.ai_self_show.AISelfShowModel
import com.fenleza.business.home.creation.ai_self_show.AISelfShowRenderer
import com.fenleza.business.home.creation.tab.ablity.ICreationTabAISelfAbility
import com.fenleza.business.home.creation.tab.ablity.ICreationTabAbility
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.utils.attachProvider
import com.bytedance.flow.butterfly.utils.attachProviderWithAbility
import com.bytedance.provider.getProvider
import com.ss.android.agilelogger.ALog
import kotlin.math.abs

class CreationTabAISelfAssem : UIContentAssem(), ICreationTabAISelfAbility {

    /**
     * Null when the stub is not found or inflates to something other than an AISelfShowRenderer,
     * so every use goes through ?.
     */
    private var aiSelfShowView: AISelfShowRenderer? = null

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        ICreationTabAISelfAbility::class.attachProviderWithAbility(hostFragment()?.getProvider(), this)
        setupAISelfShow()
    }


    override fun onDestroy() {
        super.onDestroy()
        ICreationTabAISelfAbility::class.attachProvider(hostFragment()?.getProvider())
    }

    private fun updateAvatarStatus(model: HomeV2Response?) {
        ALog.i(TAG, "avatarStatus: ${model?.avatarStatus}")
        aiSelfShowView?.render(model)
    }

    private fun setupAISelfShow() {
        val vs = findCachedView(HomeResources.ViewIds.aiSelfShowStub) as ViewStub?
        aiSelfShowView = vs?.inflate() as? AISelfShowRenderer
        aiSelfShowView?.apply {
            // The lambda looks up ICreationTabAbility each time it runs, so it gets the current
            // offset. With no ability it yields 0, and abs turns an offset of -120 into 120.
            setGetPicDetailOffset {
                abs(AssemProviderUtils.getAbility(AssemProviderUtils.getAssemScope(this@CreationTabAISelfAssem), ICreationTabAbility::class.java, null)?.offset ?: 0)
            }
        }
        AISelfShowModel.observe(this) {
            updateAvatarStatus(it)
        }
    }


    companion object {
        private const val TAG = "CreationTabAISelfAssem"
    }

    /**
     * Filled by findCachedView: an id is stored only after findViewById finds a view, so a miss is
     * searched for again on the next call.
     */
    val viewCache = mutableMapOf<Int, View>()
    @Suppress("SameParameterValue")
    fun findCachedView(id: Int): View? = viewCache[id] ?: containerView.findViewById<View>(id)?.also { viewCache[id] = it }


}
