/*
 * Picks the chosen effect from the shared AIFilterViewModel list using a predicate that the caller
 * supplies, and exposes the result as AIFilterChosenAbility in the host activity's provider scope.
 * The ability class is attached in onCreate. This instance is bound only after the view exists,
 * once the list fetch and its subscription have started. Whenever the list changes or a new
 * predicate is set, it refreshes the host edit ability and records the chosen effect id in the
 * host fragment's stay-time tracking parameters. The portrait reference comes from the
 * image-chosen ability's effects rather than from this list.
 */
package com.fenleza.business.creation.edition.v3.base.filter

import android.view.View
import butterfly.api.common.effect.kotlin.Effect
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.effect.kotlin.EffectType
import com.fenleza.business.creation.edition.v3.base.host.AIHostEditAbility
import com.fenleza.business.creation.edition.v3.base.image.ability.AIImageChosenAbility
import com.bytedance.assem.arch.extensions.getDefaultViewModelProviderFactoryProducer
import com.bytedance.assem.arch.extensions.getDispatcherFactoryProducer
import com.bytedance.assem.arch.extensions.getHierarchyDataStoreProducer
import com.bytedance.assem.arch.extensions.getHierarchyDataVScopeProducer
import com.bytedance.assem.arch.extensions.getHierarchyServiceStoreProducer
import com.bytedance.assem.arch.extensions.getLifecycleOwnerProducer
import com.bytedance.assem.arch.extensions.getVMStoreProducer
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate
import com.bytedance.flow.butterfly.utils.attachProvider
import com.bytedance.flow.butterfly.utils.attachProviderWithAbility
import com.bytedance.provider.ProviderExtensions

/**
 * 按外部的判断函数从特效列表中选出特效
 */
class AIFilterChosenDefaultAssem : UIContentAssem(), AIFilterChosenAbility {

    /**
     * 选中的判断函数
     */
    private var chosenPredicate: ((Effect) -> Boolean)? = null

    /**
     * Resolved lazily through the hierarchy stores, under the key "assem_" followed by the view
     * model's class name.
     */
    private val viewModel: AIFilterViewModel by AssemVMLazy(
        AIFilterViewModel::class,
        { "assem_" + AIFilterViewModel::class.java.name },
        getDispatcherFactoryProducer(),
        getLifecycleOwnerProducer(),
        getVMStoreProducer(),
        getDefaultViewModelProviderFactoryProducer(),
        { it },
        getHierarchyDataStoreProducer(),
        getHierarchyServiceStoreProducer(),
        getHierarchyDataVScopeProducer()
    )

    override fun onCreate() {
        super.onCreate()
        // Only the ability type is registered here, because the instance is bound in
        // onViewCreated.
        AIFilterChosenAbility::class.attachProvider(ProviderExtensions.findScope(hostActivity()))
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        observeEffectList()
        AIFilterChosenAbility::class.attachProviderWithAbility(ProviderExtensions.findScope(hostActivity()), this)
    }

    private fun observeEffectList() {
        viewModel.fetchList()
        // Reruns on each new effectList, so tracking and the host pick up an effect once the list
        // arrives.
        selectSubscribe(viewModel, AIFilterState::effectList) {
            updateTrackEffectId()
        }
    }

    /**
     * 外部决定选中的特效
     */
    fun setChosenPredicate(predicate: (Effect) -> Boolean) {
        // Refreshes right away, so a predicate set after loading still updates the host and
        // tracking without waiting for a list change.
        chosenPredicate = predicate
        updateTrackEffectId()
    }

    override fun isEffectListEmpty(): Boolean {
        return viewModel.getState().effectList.isEmpty()
    }

    override fun getChosenEffect(): Effect? {
        // Returns the first effect in list order that the predicate accepts. With no predicate, an
        // empty list or no match, it returns null. For example, with ids [5, 7, 9] and a predicate
        // matching ids above 6, the result is 7.
        return viewModel.getState().effectList.find { chosenPredicate?.invoke(it) == true }
    }

    override fun getPortraitEffectRef(): EffectRef? {
        // Returns null if no AIImageChosenAbility is found in this scope or none of its effects is
        // Portrait or TxtPortrait.
        return AssemProviderUtils.findAbility(AssemProviderUtils.scopeOf(this), AIImageChosenAbility::class.java, null)?.getEffects()?.firstOrNull {
            it.type == EffectType.Portrait || it.type == EffectType.TxtPortrait
        }
    }

    private fun updateTrackEffectId() {
        // If no host edit ability is found, the refresh is skipped. If no effect is chosen,
        // effect_id is written as 0.
        AssemProviderUtils.findAbility(AssemProviderUtils.scopeOf(this), AIHostEditAbility::class.java, null)?.refreshHost()
        (hostFragment() as? PageTrackDelegate)?.getStayTimeParams()?.stayParams?.put(
            "effect_id",
            getChosenEffect()?.id ?: 0L
        )
    }
}
