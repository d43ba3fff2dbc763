/*
 * Shows the view model's filter effects as a two-row horizontal grid with at most one selected
 * item, and exposes that choice to other assems through AIFilterChosenAbility. Once the view is
 * inflated, the list is fetched, and each list emission rebuilds the items unselected. In the
 * reuse scene, the item whose effect id matches the source effect is then preselected. Each
 * selection change refreshes the host edit ability and tracks the chosen id. The ability is
 * registered in the activity's provider scope while the view lives and is unregistered in
 * onDestroy.
 */
package com.fenleza.business.creation.edition.v3.filter.assem

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import butterfly.api.common.effect.kotlin.Effect
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.effect.kotlin.EffectType
import com.fenleza.business.creation.edition.EditionResources
import com.fenleza.business.creation.edition.v3.base.filter.AIFilterChosenAbility
import com.fenleza.business.creation.edition.v3.base.filter.AIFilterState
import com.fenleza.business.creation.edition.v3.base.filter.AIFilterViewModel
import com.fenleza.business.creation.edition.v3.base.host.AIHostEditAbility
import com.fenleza.business.creation.edition.v3.base.image.ability.AIImageChosenAbility
import com.fenleza.business.creation.edition.v3.filter.item.AIFilterItem
import com.fenleza.business.creation.edition.v3.filter.item.AIFilterItemBinder
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.LazyProviders
import com.bytedance.assem.arch.extensions.assemViewModelInternal
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.creation.IEditServiceV3
import com.bytedance.flow.butterfly.creation.extension.getEffectsOfResource
import com.bytedance.flow.butterfly.creation.extension.firstResource
import com.bytedance.flow.butterfly.extensions.setViewHeight
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.bytedance.flow.butterfly.widget.recyclerView.FixedGridLayoutManager
import com.bytedance.provider.providerScope
import org.json.JSONObject

/**
 * Filter choosing assem.
 * Displays the filter effects in a horizontal two-row grid.
 * Single selection: clicking a new item deselects the previous one, clicking the selected item deselects it.
 */
class AIFilterChosenAssem : UIContentAssem(), AIFilterChosenAbility {

    /**
     * Edit page parameters are read lazily from the assem under the key "params" and may be null,
     * in which case no source effect is preselected.
     */
    private val paramsLazy = DeferredValue(
        true,
        LazyProviders.lazyFromAssem(this, IEditServiceV3.EditPageParams::class.java, "params")
    )
    /**
     * The view model is scoped to this assem and keyed by "assem_" plus the view model class name.
     */
    private val viewModelLazy = assemViewModelInternal(
        AIFilterViewModel::class,
        AssemVMScope.Assem,
        { "assem_" + AIFilterViewModel::class.java.name },
        { this },
        null
    )
    /**
     * Holds the item whose isSelected is true after the last toggle of a clicked item, or null
     * after deselection; getChosenEffect reads it.
     */
    private var selectedItem: AIFilterItem? = null

    private val params: IEditServiceV3.EditPageParams? by paramsLazy
    private val filterViewModel: AIFilterViewModel by viewModelLazy

    private var adapter: MultiTypeAdapter? = null

    override fun onDestroy() {
        super.onDestroy()
        AssemProviderUtils.unregisterAbility(AssemProviderUtils.getActivity(this)?.providerScope(), AIFilterChosenAbility::class.java)
    }

    override fun onViewInflated(view: View) {
        super.onViewInflated(view)

        setupRecyclerView()
        observeFilters()

        AssemProviderUtils.registerAbility(AssemProviderUtils.getActivity(this)?.providerScope(), this, AIFilterChosenAbility::class.java)
        // Starts the page's stay-time effect_id at 0, the same value trackEffectChoice reports
        // when nothing is chosen.
        AssemProviderUtils.getFragment(this).let { it as? PageTrackDelegate }?.getStayTimeParams()?.stayParams?.put("effect_id", 0L)
    }

    private fun setupRecyclerView() {
        val recyclerView = containerView.findViewById<RecyclerView>(EditionResources.ViewIds.filterRecyclerView) ?: return

        // Two rows of items plus the gap between them and the outer padding
        recyclerView.setViewHeight(
            AIFilterItemBinder.itemSize * 2 + AIFilterItemBinder.gap + AIFilterItemBinder.padding * 2,
        )

        // A span count of 2 with horizontal orientation lays the items out in two rows, matching
        // the height set above.
        recyclerView.layoutManager = FixedGridLayoutManager(recyclerView.context, 2, RecyclerView.HORIZONTAL, false)

        adapter = MultiTypeAdapter().apply {
            // The binder calls toggleSelection with the clicked position.
            register(AIFilterItem::class.java, AIFilterItemBinder(this@AIFilterChosenAssem::toggleSelection))
        }
        recyclerView.adapter = adapter
    }

    private fun observeFilters() {
        filterViewModel.fetchList()

        // Every emission replaces the adapter items with new, unselected items.
        filterViewModel.selectSubscribe(AIFilterState::filterList) { effects ->
            val items = effects.map { AIFilterItem(it, false) }
            val sourceEffectId = getSourceEffectId()
            // Yields -1 when there is no source effect id or no effect matches it.
            val initialIndex = items.indexOfFirst { sourceEffectId != null && it.effect.id == sourceEffectId }
            // Posted so it runs after setItems below, because toggleSelection reads the adapter's
            // current items. With -1, no item is toggled, so neither the host refresh nor tracking
            // happens.
            containerView.post {
                toggleSelection(initialIndex)
                if (initialIndex in items.indices) {
                    containerView.findViewById<RecyclerView>(EditionResources.ViewIds.filterRecyclerView)?.scrollToPosition(initialIndex)
                }
            }
            adapter?.setItems(items)
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Returns an id only in the reuse scene; otherwise nothing is preselected.
     */
    private fun getSourceEffectId(): Long? {
        return when {
            params?.isReuseScene == true -> {
                // Reuse scene: take the effect of the artwork's first resource, else the record's effect
                val resource = params?.artwork?.firstResource
                if (resource != null) {
                    params?.artwork?.firstResource?.getEffectsOfResource()?.first()?.id
                } else {
                    params?.record?.effects?.first()?.id
                }
            }
            else -> {
                null
            }
        }
    }

    /**
     * Keeps single selection. For example, if item 3 is selected and item 5 is clicked, item 5
     * turns on, selectedItem becomes item 5 and item 3 is cleared. Clicking item 5 again turns it
     * off, sets selectedItem to null and tracks id 0.
     */
    private fun toggleSelection(position: Int) {
        val items = adapter?.items ?: return
        items.forEachIndexed { index, item ->
            if (item !is AIFilterItem) return
            val currentlySelected = item.isSelected
            if (index == position) {
                item.isSelected = !currentlySelected
                selectedItem = item.takeIf { it.isSelected }
                adapter?.notifyItemChanged(index)
                // The host is refreshed on every toggle of the clicked item, whether it was
                // selected or deselected.
                AssemProviderUtils.getAbility(AssemProviderUtils.getProvider(this), AIHostEditAbility::class.java, null)?.refreshHost()
                trackEffectChoice(selectedItem?.effect?.id)
            } else {
                if (currentlySelected) {
                    item.isSelected = false
                    adapter?.notifyItemChanged(index)
                }
            }
        }
    }


    /**
     * Sends the click event and updates the page's stay-time effect_id, reporting 0 when no effect
     * is selected.
     */
    private fun trackEffectChoice(effectId: Long?) {
        CommonEventTracker.trackWithContext(
            event = "click_effect_choice",
            params = JSONObject().apply {
                put("selected_effect_id", effectId ?: 0L)
            },
            context = requireContext()
        )

        AssemProviderUtils.getFragment(this)
            .let { it as? PageTrackDelegate }
            ?.getStayTimeParams()
            ?.stayParams
            ?.put("effect_id", effectId ?: 0L)
    }

    /**
     * Reads the view model's current state directly, so it is true before the fetched list
     * arrives.
     */
    override fun isEffectListEmpty(): Boolean = filterViewModel.state.filterList.isEmpty()

    override fun getChosenEffect(): Effect? = selectedItem?.effect

    /**
     * Returns the first effect from the image-chosen ability whose type is Portrait or
     * TxtPortrait. It is null when that ability is not available or no such effect exists.
     */
    override fun getPortraitEffectRef(): EffectRef? =
        AssemProviderUtils
            .getAbility(AssemProviderUtils.getProvider(this), AIImageChosenAbility::class.java, null)
            ?.getEffects()
            ?.firstOrNull { it.type == EffectType.Portrait || it.type == EffectType.TxtPortrait }
}
