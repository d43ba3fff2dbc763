/*
 * Builds the full-screen edit page for AI repainting by assembling five content assems (prompt
 * display, prompt edit, effect filter, generate button) into containers of one inflated layout,
 * sharing the activity's creation params with them as hierarchy data named "params". The fragment
 * registers itself as the provider's AIHostEditAbility, so assems call back into refreshHost and
 * setEditable. refreshHost queries the filter, image and prompt abilities and shows the generate
 * button only when all three have a value. A keyboard callback slides the input container above
 * the keyboard and toggles prompt optimization, and is added in onViewCreated and removed in
 * onDestroyView.
 */
package com.fenleza.business.creation.edition.v3.modifier

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import butterfly.api.common.effect.kotlin.EffectType
import com.fenleza.resource.ResourceStrings
import com.fenleza.business.creation.edition.EditionResources
import com.fenleza.business.creation.edition.v3.EditActivityV3
import com.fenleza.business.creation.edition.v3.base.filter.AIFilterChosenAbility
import com.fenleza.business.creation.edition.v3.base.filter.AIFilterChosenDefaultAssem
import com.fenleza.business.creation.edition.v3.base.genbtn.AIGenButtonAbility
import com.fenleza.business.creation.edition.v3.base.genbtn.AIGenButtonAssem
import com.fenleza.business.creation.edition.v3.base.host.AIHostEditAbility
import com.fenleza.business.creation.edition.v3.base.image.ability.AIImageChosenAbility
import com.fenleza.business.creation.edition.v3.base.prompt.AIPromptEditAbility
import com.fenleza.business.creation.edition.v3.modifier.assem.AIModifierPromptDisplayAssem
import com.fenleza.business.creation.edition.v3.modifier.assem.AIModifierPromptEditAssem
import com.fenleza.business.creation.edition.v3.modifier.transition.ExpandTransition
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.creation.IEditServiceV3
import com.bytedance.flow.butterfly.creation.extension.firstResource
import com.bytedance.flow.butterfly.creation.utils.EffectPromptUtils
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsFragment
import com.bytedance.flow.butterfly.keyboard.KeyboardUtil
import com.bytedance.flow.butterfly.prompt.optimize.PromptOptimizeAbility
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.utils.attachProvider
import com.bytedance.flow.butterfly.utils.attachProviderWithAbility
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.provider.getProvider
import com.bytedance.tux.input.TuxTextView
import com.bytedance.flow.butterfly.extensions.setMargins
import com.ss.android.agilelogger.ALog

/**
 * Acts as both the page fragment and the host ability that the assembled parts talk back to
 * through the shared provider.
 */
class AIModifierEditFragment: BaseStatisticsFragment(), AIHostEditAbility {
    /**
     * Stays null until onViewCreated reads it from the hosting EditActivityV3; it stays null if
     * the activity is of another type.
     */
    private var editInfo: IEditServiceV3.EditPageParams? = null

    /**
     * Lazy, so the transition wraps whatever view the fragment has at the first call of
     * setEditable or onDestroyView, not at construction time.
     */
    private val modifierHelper by lazy {
        ExpandTransition(view)
    }

    override fun getPageName(): String {
        return "ai_repaint"
    }

    override fun getFromPageName(): String {
        return editInfo?.enterFrom ?: ""
    }

    /**
     * Heights up to the status bar height count as a closed keyboard; larger heights shift the
     * input container up and enable prompt optimization.
     */
    private val keyboardListener = object : KeyboardUtil.KeyboardHeightCallback {
        override fun onKeyboardHeightChanged(height: Int) {
            try {
                val statusBarHeight = ScreenUtils.statusBarHeight
                // Resets the container to its resting position and disables optimization,
                // returning early so the shift below is not applied.
                if (height <= statusBarHeight) {
                    view?.findViewById<FrameLayout>(EditionResources.ViewIds.inputContainer)?.translationY = 0f
                    AssemProviderUtils.getAbility(getProvider(), PromptOptimizeAbility::class.java, null)?.setEnabled(false)

                    return
                }
                AssemProviderUtils.getAbility(getProvider(), PromptOptimizeAbility::class.java, null)?.setEnabled(true)
                // Example: keyboard height 900 with a 60 px status bar gives translationY -840,
                // lifting the container by the keyboard height less the status bar.
                view?.findViewById<FrameLayout>(EditionResources.ViewIds.inputContainer)?.translationY =
                    (-height + ScreenUtils.statusBarHeight).toFloat()
            } catch (e: Exception) {
                // Any failure while finding views or abilities is only logged, so a keyboard
                // change never crashes the page.
                ALog.e("AIModifierEditFragment", e.message)
            }
        }
    }

    private fun registerKeyboardListener() {
        KeyboardUtil.addKeyboardListener(this, keyboardListener)
    }

    private fun unregisterKeyboardListener() {
        KeyboardUtil.removeKeyboardListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        MethodCollector.i(6422)
        return inflater.inflate(EditionResources.LayoutIds.fragmentAiModifierEdit, container, false).also {
            MethodCollector.o(6422)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // remove keyboard listener
        unregisterKeyboardListener()

        // remove host ability
        AIHostEditAbility::class.attachProvider(getProvider())

        // remove modifierHelper
        modifierHelper.cancelAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before the assemble block below, which reads editInfo for the hierarchy data
        // and the reuse prompt.
        editInfo = (activity as? EditActivityV3)?.creationParams
        super.onViewCreated(view, savedInstanceState)
        // Pushes the top bar below the status bar, matching the status-bar offset the keyboard
        // callback uses.
        view.findViewById<FrameLayout>(EditionResources.ViewIds.topBar)?.setMargins(top = ScreenUtils.statusBarHeight)

        view.findViewById<CardView>(EditionResources.ViewIds.backButton)?.setDebouncedClickListener {
            activity?.finish()
        }

        view.findViewById<TuxTextView>(EditionResources.ViewIds.titleText)?.setText(ResourceStrings.getString2(EditionResources.StringIds.modifierTitle))

        // override host
        AIHostEditAbility::class.attachProviderWithAbility(getProvider(),
            this
        )

        // assemble Fragment
        assemble {
            hierarchyData<IEditServiceV3.EditPageParams>(this@AIModifierEditFragment) {
                // Falls back to default params when the activity gave none, so assems reading
                // "params" always receive an object.
                data = editInfo ?: IEditServiceV3.EditPageParams()
                setName("params")
            }

            uiContentAssem(this@AIModifierEditFragment) {
                assemClass(AIModifierPromptDisplayAssem::class)
                containerId(EditionResources.ViewIds.promptDisplayContainer)
            }
            // Only the supervisor returned here is searched for both prompt assems; if it is null,
            // the edit-to-display wiring and the reuse prompt are both skipped.
            val supervisor = uiContentAssem(this@AIModifierEditFragment) {
                assemClass(AIModifierPromptEditAssem::class)
                containerId(EditionResources.ViewIds.promptEditContainer)
            }
            if (supervisor != null) {
                val promptDisplay =
                    supervisor.assems.filterIsInstance<AIModifierPromptDisplayAssem>().firstOrNull()
                val promptEdit =
                    supervisor.assems.filterIsInstance<AIModifierPromptEditAssem>().firstOrNull()

                // Mirrors each prompt the edit assem reports into the display assem; nothing
                // happens if either assem is missing.
                promptEdit?.promptListener = { promptText ->
                    promptDisplay?.setPromptText(promptText)
                }

                // 设置重用的prompt文案
                val reusePrompt: String = if (editInfo?.isReuseScene == true) {
                    // In reuse scenes the resource name from the first artwork resource and the
                    // record becomes the prompt shown; otherwise the empty string is computed but
                    // never applied.
                    EffectPromptUtils.getResourceName(
                        editInfo?.artwork?.firstResource,
                        editInfo?.record
                    )
                } else {
                    ""
                }

                if (editInfo?.isReuseScene == true) {
                    promptDisplay?.setPromptText(reusePrompt)
                }
            }

            val filterSupervisor = uiContentAssem(this@AIModifierEditFragment) {
                assemClass(AIFilterChosenDefaultAssem::class)
                containerId(EditionResources.ViewIds.filterContainer)
            }
            if (filterSupervisor != null) {
                val filterAssem = filterSupervisor.assems.filterIsInstance<AIFilterChosenDefaultAssem>().firstOrNull()
                // Restricts which effects the filter treats as chosen to the Img2Img type; a null
                // effect never matches.
                filterAssem?.setChosenPredicate { effect ->
                    effect?.type == EffectType.Img2Img
                }
            }
            uiContentAssem(this@AIModifierEditFragment) {
                assemClass(AIGenButtonAssem::class)
                containerId(EditionResources.ViewIds.genButtonContainer)
            }
        }

        // register keyboard listener
        registerKeyboardListener()
        // Called once after assembly so the generate button starts in the right visibility state
        // before any assem reports a change.
        refreshHost()
    }

    override fun refreshHost() {
        // Each ability lookup may return null; a missing ability makes its condition false, which
        // hides the button.
        val chosenEffect = AssemProviderUtils.getAbility(getProvider(), AIFilterChosenAbility::class.java, null)?.getChosenEffect()
        val hasBgImgUrl =
            !AssemProviderUtils.getAbility(getProvider(), AIImageChosenAbility::class.java, null)?.getImage()?.imageUrl.isNullOrEmpty()
        val hasPrompt =
            !AssemProviderUtils.getAbility(getProvider(), AIPromptEditAbility::class.java, null)?.prompt.isNullOrBlank()

        // Example: a chosen effect and a non-blank prompt but an empty image URL give true, true,
        // false, so setVisible(false).
        AssemProviderUtils.getAbility(getProvider(), AIGenButtonAbility::class.java, null)
            ?.setVisible(chosenEffect != null && hasBgImgUrl && hasPrompt)
    }

    override fun setEditable(editable: Boolean) {
        // Forwards the editable flag to the expand transition; the first call here creates the
        // lazy helper.
        modifierHelper.setExpanded(editable)
    }

    /**
     * Always reports editing, whatever the current expanded state is.
     */
    override fun isHostEditing(): Boolean = true

    companion object Factory {
        fun create(): AIModifierEditFragment = AIModifierEditFragment()
    }
}
