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
import com.bytedance.assem.provider.e
import com.bytedance.flow.butterfly.utils.ProviderUtils
import com.bytedance.provider.f
import com.ss.android.agilelogger.ALog
import kotlin.math.abs

class CreationTabAISelfAssem : UIContentAssem(), ICreationTabAISelfAbility {

    private var aiSelfShowView: AISelfShowRenderer? = null

    override fun a(view: View) {
        super.a(view)
        // Registers this instance before the view is set up.
        ProviderUtils.attachProviderWithAbility(ICreationTabAISelfAbility::class, e.d(this)?.let { f.a(it) }, this)
        setupAISelfShow()
    }


    override fun I_() {
        super.I_()
        ProviderUtils.attachProvider(ICreationTabAISelfAbility::class, e.d(this)?.let { f.a(it) })
    }

    private fun updateAvatarStatus(model: HomeV2Response?) {
        ALog.i(TAG, "avatarStatus: ${model?.avatarStatus}")
        aiSelfShowView?.render(model)
    }

    private fun setupAISelfShow() {
        val vs = findCachedView(HomeResources.ViewIds.aiSelfShowStub) as ViewStub?
        aiSelfShowView = vs?.inflate() as? AISelfShowRenderer
        aiSelfShowView?.apply {
            setGetPicDetailOffset {
                // Looked up on every call, so offset changes are seen; no provider gives 0, and
                // -120 becomes 120.
                abs(e.b(e.a(this@CreationTabAISelfAssem), ICreationTabAbility::class.java, null)?.offset ?: 0)
            }
        }
        // Each emitted model, null included, is logged and rendered.
        AISelfShowModel.observe(at()) {
            updateAvatarStatus(it)
        }
    }


    companion object {
        private const val TAG = "CreationTabAISelfAssem"
    }

    val viewCache = mutableMapOf<Int, View>()
    @Suppress("SameParameterValue")
    fun findCachedView(id: Int): View? = viewCache[id] ?: al()?.findViewById<View>(id)?.also { viewCache[id] = it }


}
