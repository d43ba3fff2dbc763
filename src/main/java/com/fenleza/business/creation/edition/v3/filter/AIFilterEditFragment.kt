/*
 * Builds the AI filter editing screen. It inflates the layout, pushes the content below the status
 * bar, wires the close button and title, then registers itself as the host-edit ability and
 * assembles the image-chosen, filter-chosen and generate-button assems into their containers. Page
 * parameters taken from the hosting activity are published to those assems as hierarchy data named
 * "params". refreshHost reads the filter and image abilities to decide whether the generate button
 * is visible, and it runs once at the end of onViewCreated, after assembly.
 */
package com.fenleza.business.creation.edition.v3.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.fenleza.business.creation.edition.EditionResources
import com.fenleza.business.creation.edition.v3.EditActivityV3
import com.fenleza.business.creation.edition.v3.base.filter.AIFilterChosenAbility
import com.fenleza.business.creation.edition.v3.base.genbtn.AIGenButtonAbility
import com.fenleza.business.creation.edition.v3.base.genbtn.AIGenButtonAssem
import com.fenleza.business.creation.edition.v3.base.host.AIHostEditAbility
import com.fenleza.business.creation.edition.v3.base.image.ability.AIImageChosenAbility
import com.fenleza.business.creation.edition.v3.base.image.assem.AIImageChosenAssem
import com.fenleza.business.creation.edition.v3.filter.assem.AIFilterChosenAssem
import com.fenleza.resource.ResourceStrings
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.creation.IEditServiceV3
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsFragment
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.dpToPx
import com.bytedance.flow.butterfly.utils.attachProvider
import com.bytedance.flow.butterfly.utils.attachProviderWithAbility
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.provider.getProvider
import com.bytedance.tux.input.TuxTextView
import com.bytedance.flow.butterfly.extensions.setMargins

class AIFilterEditFragment : BaseStatisticsFragment(), AIHostEditAbility {
    companion object {
        fun newInstance() = AIFilterEditFragment()
    }

    /**
     * Null until onViewCreated reads it from an EditActivityV3 host, and stays null under any
     * other activity; then getFromPageName returns "" and the assems get a default EditPageParams.
     */
    private var params: IEditServiceV3.EditPageParams? = null
    init {
        MethodCollector.i(6297)
        MethodCollector.o(6297)
    }

    /**
     * Shows the generate button only when the effect list is non-empty, an effect is chosen and
     * the chosen image has a non-empty URL. For example, items listed and an effect chosen but
     * imageUrl "" gives emptyImage true, so setVisible(false). A missing filter ability leaves
     * effect null, and a missing image ability makes emptyImage true, so either hides the button.
     * Nothing happens if no generate-button ability is found.
     */
    override fun refreshHost() {
        val effectListEmpty =
            AssemProviderUtils.findAbility(
                getProvider(),
                AIFilterChosenAbility::class.java,
                null
            )?.isEffectListEmpty() ?: false
        val effect =
            AssemProviderUtils.findAbility(
                getProvider(),
                AIFilterChosenAbility::class.java,
                null
            )?.getChosenEffect()
        val chosenImage =
            AssemProviderUtils.findAbility(
                getProvider(),
                AIImageChosenAbility::class.java,
                null
            )?.getImage()
        val emptyImage = chosenImage?.imageUrl.isNullOrEmpty()

        AssemProviderUtils.findAbility(getProvider(), AIGenButtonAbility::class.java, null)?.setVisible(
            !(effectListEmpty || emptyImage || effect == null))
    }

    /**
     * Always reports the host as editing.
     */
    override fun isHostEditing(): Boolean {
        return true
    }

    override fun getPageName() = "ai_filter"

    override fun getFromPageName(): String {
        return params?.enterFrom ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(EditionResources.LayoutIds.aiFilterEdit, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unlike the attachProviderWithAbility call in onViewCreated, this registers the ability
        // type without passing this fragment.
        AIHostEditAbility::class.attachProvider(getProvider())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read before assembly so the hierarchy data below carries the activity's parameters.
        params = (activity as? EditActivityV3)?.creationParams

        super.onViewCreated(view, savedInstanceState)

        // Keep the content below the status bar
        getView()?.findViewById<FrameLayout>(EditionResources.ViewIds.contentLayout)
            ?.setMargins(top = ScreenUtils.statusBarHeight)

        getView()?.findViewById<CardView>(EditionResources.ViewIds.closeButton)
            ?.setDebouncedClickListener { activity?.finish() }

        getView()?.findViewById<TuxTextView>(EditionResources.ViewIds.titleText)?.text =
            ResourceStrings.getString2(EditionResources.StringIds.aiFilterTitle)

        // Top margin is the status bar height plus 40dp and 12dp. At a density of 2 those add 80
        // and 24 px, so a 24 px status bar gives 128 px.
        getView()?.findViewById<View>(EditionResources.ViewIds.filterContainer)
            ?.setMargins(top = ScreenUtils.statusBarHeight + 40.dpToPx + 12.dpToPx)

        // Registered before assemble, so the host ability is on the provider before the assems are
        // built.
        AIHostEditAbility::class.attachProviderWithAbility(getProvider(), this)
        assemble {
            hierarchyData(this@AIFilterEditFragment) {
                // Falls back to a default EditPageParams when the host activity supplied none.
                data = params ?: IEditServiceV3.EditPageParams()
                setName("params")
            }
            uiContentAssem(this@AIFilterEditFragment) {
                // Placed in filterContainer, the view offset below the status bar and header
                // above.
                assemClass(AIImageChosenAssem::class)
                containerId(EditionResources.ViewIds.filterContainer)
            }
            uiContentAssem(this@AIFilterEditFragment) {
                assemClass(AIFilterChosenAssem::class)
                containerId(EditionResources.ViewIds.filterChosen)
            }
            uiContentAssem(this@AIFilterEditFragment) {
                assemClass(AIGenButtonAssem::class)
                containerId(EditionResources.ViewIds.genButton)
            }
        }
        // Sets the button's starting visibility once all three assems exist.
        refreshHost()
    }
}
