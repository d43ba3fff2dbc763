/*
 * Bottom bar slot of the artwork preview. It inflates the bottom bar layout and wires the prompt
 * area and continue button. It also registers itself as PreviewBottomAbility in the host
 * activity's provider scope once its view exists, and unregisters on destroy, so other components
 * can show or hide it. The continue tap checks login first. It then publishes the artwork id to
 * firstIdLiveData, and for portrait or dressing resources it also asks the content ability to
 * proceed. Entry params are resolved lazily and read through readParams at each use.
 */
package com.fenleza.business.home.preview.assem

import android.view.View
import android.widget.FrameLayout
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.preview.ArtworkPreviewActivity
import com.fenleza.business.home.preview.ArtworkPreviewEnterParams
import com.fenleza.business.home.preview.ability.ArtworkPreviewContentAbility
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.lazyFromAssemNoProvider
import com.bytedance.assem.arch.view.UISlotAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.account.LoginInterceptor
import com.bytedance.flow.butterfly.creation.extension.isDressingResource
import com.bytedance.flow.butterfly.creation.extension.isPortraitResource
import com.bytedance.flow.butterfly.creation.utils.getResourceStatusText
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.record.PreviewBottomAbility
import com.bytedance.flow.butterfly.record.PreviewPromptAbility
import com.bytedance.flow.butterfly.utils.MainThreadUtils
import com.bytedance.flow.butterfly.utils.attachProviderWithAbility
import com.bytedance.provider.providerScope
import com.bytedance.tux.input.TuxTextView

class ArtworkPreviewBottomAssem: UISlotAssem(), PreviewBottomAbility {

    // Views found under the content view, cached by id
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Resolved from the assem hierarchy under the key "data"; readParams returns whatever value
     * this holds at call time.
     */
    private val enterParams = DeferredValue(false, lazyFromAssemNoProvider(ArtworkPreviewEnterParams::class.java, "data"))

    override fun layoutId(): Int = HomeResources.LayoutIds.bottomBar

    override fun onViewCreated(root: View) {
        super.onViewCreated(root)
        bindViews()
        // Registration happens only after bindViews, so callers of showBottomBar and hideBottomBar
        // always find containerView ready.
        PreviewBottomAbility::class.attachProviderWithAbility(AssemProviderUtils.hostActivity(this)?.providerScope(), this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the registration in onViewCreated so the provider scope does not keep handing
        // out this destroyed assem.
        AssemProviderUtils.unregisterAbility(AssemProviderUtils.hostActivity(this)?.providerScope(), PreviewBottomAbility::class.java)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findView(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = containerView.findViewById<View>(id) ?: return null
            viewCache[id] = view
        }
        return view as T
    }

    private fun bindViews() {
        findView<FrameLayout>(HomeResources.ViewIds.promptLayout)?.setOnClickListener {
            // If no PreviewPromptAbility is registered in this scope, the tap does nothing.
            AssemProviderUtils.okResultOrNull(
                AssemProviderUtils.abilityScope(this),
                PreviewPromptAbility::class.java,
                null
            )?.gotoPromptEdit()
        }

        findView<TuxTextView>(HomeResources.ViewIds.continueText)?.let {
            it.setDebouncedClickListener {
                // Falls back to 0L when params, artwork or its base info are missing.
                val artworkId = readParams()?.artwork?.baseInfo?.artworkId ?: 0L

                val isPortraitSaveState = readParams()?.artworkResource.isPortraitResource() ||
                        readParams()?.artworkResource.isDressingResource()
                // When showLoginDialog returns true, the tap ends here and nothing is posted or
                // proceeded.
                if (!LoginInterceptor.showLoginDialog(hostContext())) {
                    // For portrait or dressing resources, the id is posted with a 300 ms delay,
                    // while proceed() below runs at once. The content therefore proceeds before
                    // firstIdLiveData changes. Otherwise the delay is 0 ms, which still runs after
                    // this click handler returns.
                    MainThreadUtils.postDelayed(if (isPortraitSaveState) 300L else 0L) {
                        MainThreadUtils.setValueSafely(
                            ArtworkPreviewActivity.firstIdLiveData,
                            artworkId
                        )
                    }
                    if (isPortraitSaveState) {
                        val contentAbility = AssemProviderUtils.okResultOrNull(
                            AssemProviderUtils.abilityScope(this),
                            ArtworkPreviewContentAbility::class.java,
                            null
                        )
                        contentAbility?.proceed()
                    }
                }
            }
        }

        // The label is set only once, during binding, from the resource status; a null resource is
        // passed straight through to getResourceStatusText.
        findView<TuxTextView>(HomeResources.ViewIds.continueText)?.setText(
            getResourceStatusText((readParams()?.artworkResource))
        )
    }

    private fun readParams(): ArtworkPreviewEnterParams? = enterParams.value

    /**
     * Reached through PreviewBottomAbility by other components once registration in onViewCreated
     * has happened.
     */
    override fun showBottomBar() {
        containerView.visible()
    }

    override fun hideBottomBar() {
        containerView.invisible()
    }
}
