/*
 * Shows one artwork, image or video, in a pager-based full-screen preview with an animated enter
 * transition. onViewCreated registers this assem as ArtworkPreviewContentAbility in the host
 * activity's provider scope, and onDestroy removes that registration. It also posts setup, which
 * runs in order: start the enter transition from the source rect, attach the adapter to the pager,
 * then submit a one-item list. The adapter's zoom callback hides the prompt, bottom bar, title bar
 * and compare view while zoomed in, and shows them again otherwise. proceed resets the current
 * photo view's transition, and on any exception it reports the error and finishes the host
 * activity.
 */
package com.fenleza.business.home.preview.assem

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.ImageStatus
import butterfly.api.common.artwork.kotlin.ArtworkResourceType
import butterfly.api.common.resource.kotlin.Image
import butterfly.api.common.resource.kotlin.ResourceType
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.preview.ArtworkPreviewEnterParams
import com.fenleza.business.home.preview.ability.ArtworkPreviewContentAbility
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.lazyFromAssemNoProvider
import com.bytedance.assem.arch.view.UISlotAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.creation.extension.getEffectAnimTypeOfResource
import com.bytedance.flow.butterfly.creation.extension.getImageResourceOriginalImage
import com.bytedance.flow.butterfly.creation.extension.getImageResourceRenderingImage
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.record.PreviewBottomAbility
import com.bytedance.flow.butterfly.record.PreviewImageAdapter
import com.bytedance.flow.butterfly.record.PreviewImageViewHolder
import com.bytedance.flow.butterfly.record.PreviewPromptAbility
import com.bytedance.flow.butterfly.record.PreviewTitleBarAbility
import com.bytedance.flow.butterfly.record.detail.PreviewImageData
import com.bytedance.flow.butterfly.utils.attachProviderWithAbility
import com.bytedance.photodraweeview.ImageBoundsProvider
import com.bytedance.photodraweeview.SetType
import com.bytedance.photodraweeview.transition.TransitionListener
import com.bytedance.photodraweeview.transition.TransitionPhotoDraweeView
import com.bytedance.photodraweeview.transition.TransitionUtils
import com.bytedance.provider.providerScope
import com.bytedance.services.apm.api.ApmErrorReporter

class ArtworkPreviewContentAssem: UISlotAssem(), ArtworkPreviewContentAbility {

    /**
     * Enter params are read from the assem under the key "data" and may be absent. Every reader
     * goes through getEnterParams and null-safe calls, so missing params give default values
     * rather than a crash.
     */
    private val paramsHolder: DeferredValue<ArtworkPreviewEnterParams> = DeferredValue(
        false,
        lazyFromAssemNoProvider(ArtworkPreviewEnterParams::class.java, "data")
    )

    private fun getEnterParams(): ArtworkPreviewEnterParams? = paramsHolder.value

    private val imageAdapter: PreviewImageAdapter

    override fun getLayoutId(): Int {
        return HomeResources.LayoutIds.artworkPreviewContent
    }

    init {
        // hide the surrounding UI while the image is zoomed in, show it again otherwise
        imageAdapter = PreviewImageAdapter(object :Function2<Float, SetType, Unit>{
            override fun invoke(scale: Float, type: SetType) {
                // A scale of 1.2 hides the surrounding UI, and so does any multi-finger scale. A
                // single-finger scale of 1.05 shows it again.
                if (scale > 1.1f || type == SetType.MULTI_FINGER_SCALE) {
                    // Each ability is looked up on every callback, and any ability not found is
                    // skipped through the safe call.
                    AssemProviderUtils.findAbility(AssemProviderUtils.abilityScope(this@ArtworkPreviewContentAssem), PreviewPromptAbility::class.java, null)?.hidePrompt()
                    AssemProviderUtils.findAbility(AssemProviderUtils.abilityScope(this@ArtworkPreviewContentAssem), PreviewBottomAbility::class.java, null)?.hideBottomBar()
                    AssemProviderUtils.findAbility(AssemProviderUtils.abilityScope(this@ArtworkPreviewContentAssem), PreviewTitleBarAbility::class.java, null)?.hideTitleBar()
                    getCurrentHolder()?.getCompareView()?.invisible()
                } else {
                    AssemProviderUtils.findAbility(AssemProviderUtils.abilityScope(this@ArtworkPreviewContentAssem), PreviewPromptAbility::class.java, null)?.showPrompt()
                    AssemProviderUtils.findAbility(AssemProviderUtils.abilityScope(this@ArtworkPreviewContentAssem), PreviewBottomAbility::class.java, null)?.showBottomBar()
                    AssemProviderUtils.findAbility(AssemProviderUtils.abilityScope(this@ArtworkPreviewContentAssem), PreviewTitleBarAbility::class.java, null)?.showTitleBar()
                    getCurrentHolder()?.getCompareView()?.visible()
                }
            }
        })
    }


    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Posting defers setup until after this call returns, so the pager exists in the view tree
        // before computeSourceRect measures it.
        view.post { setupOnPost() }
        // The registration is removed in onDestroy through unregisterAbility for the same class.
        ArtworkPreviewContentAbility::class.attachProviderWithAbility(AssemProviderUtils.hostActivity(this)?.providerScope(), this)
    }

    private fun setupOnPost() {
        // initialize adapter
        setupAdapter()
        // setup pager
        initPager()
        // fill data
        submitPreviewData()
    }
    private fun initPager() {
        setupPager()
    }

    private fun setupPager() {
        // setup pager
        containerView.findViewById<ViewPager2>(HomeResources.ViewIds.pager)?.adapter = imageAdapter
        // Only one item is ever submitted, so this limit does not change which pages exist here.
        containerView.findViewById<ViewPager2>(HomeResources.ViewIds.pager)?.offscreenPageLimit = 2
    }


    private fun setupAdapter() {
        // The transition is started with position -1 and the computed source rect. This happens
        // before the adapter is attached to the pager or given data.
        imageAdapter.startEnterTransition(-1, computeSourceRect())
        // For any index, the bounds are the same source rect. The page count falls back to 0 when
        // the pager or its adapter is missing.
        imageAdapter.restoreTransitionProvider = (object : ImageBoundsProvider {
            override fun getBounds(int: Int): Rect {
                return computeSourceRect()
            }

            override fun getPageCount(): Int? {
                return containerView.findViewById<ViewPager2>(HomeResources.ViewIds.pager)?.adapter?.itemCount ?: 0
            }
        })
    }

    fun addTransitionListener(listener: TransitionListener) {
        // This replaces any earlier listener, so only the last one passed here is kept.
        imageAdapter.internalTransitionListener = listener
    }

    /**
     * The single entry takes its rendering image from the artwork or, if that is absent, Image("",
     * ""). Its image id falls back to 0, its status is always Succeed, and its two long fields are
     * 0. The first and last PreviewImageData arguments are the effect animation type and null.
     */
    private fun submitPreviewData() {
        val previewImageData = PreviewImageData(
            getEnterParams()?.artworkResource?.getEffectAnimTypeOfResource(),
            getEnterParams()?.artworkResource?.getImageResourceOriginalImage(),
            CreationImage(
                getEnterParams()?.artworkResource?.imageResource?.imageId ?: 0,
                getEnterParams()?.artworkResource?.getImageResourceRenderingImage() ?: Image("", ""),
                ImageStatus.Succeed,
                0L,
                0L,
                video = if (getEnterParams()?.artworkResource?.type == ArtworkResourceType.VideoResource)
                    getEnterParams()?.artworkResource?.videoResource?.renderingVideos?.firstOrNull() else null,
                resourceType = if (getEnterParams()?.artworkResource?.type == ArtworkResourceType.VideoResource)
                    ResourceType.Video else ResourceType.Image
            ),
            null
        )

        // Assigning a new list replaces any earlier data with exactly one item.
        imageAdapter.data = listOf(previewImageData)
    }

    // source rect of the entering image, relative to the pager
    private fun computeSourceRect(): Rect {
        // This converts the source rect into pager coordinates while keeping its size. For
        // example, a source of (100, 300, 400, 700) with the pager at (0, 200) gives (100, 100,
        // 400, 500). If the pager or the source rect is missing, the result is an empty Rect.
        return containerView.findViewById<ViewPager2>(HomeResources.ViewIds.pager)?.let { pager ->
            getEnterParams()?.sourceRect?.let { rect ->
                val viewRect = TransitionUtils.getViewRect(pager)
                Rect(rect.left - viewRect.left,
                    rect.top - viewRect.top,
                    rect.left - viewRect.left + rect.width(),
                    rect.top - viewRect.top + rect.height()
                )
            }
        } ?: Rect()
    }

    override fun onDestroy() {
        super.onDestroy()
        AssemProviderUtils.unregisterAbility(AssemProviderUtils.hostActivity(this)?.providerScope(), ArtworkPreviewContentAbility::class.java)
    }

    private fun finishHost() {
        AssemProviderUtils.hostActivity(this)?.finish()
    }

    /**
     * This reaches the current page through the RecyclerView that ViewPager2 holds as its first
     * child. If no view is bound at the current position, nothing happens.
     */
    override fun proceed() {
        try {
            val position = containerView.findViewById<ViewPager2>(HomeResources.ViewIds.pager)?.currentItem ?: 0
            containerView.findViewById<ViewPager2>(HomeResources.ViewIds.pager)?.getChildAt(0)
                ?.let { it as? RecyclerView }?.let {
                    var view = it.layoutManager?.findViewByPosition(position)
                    view?.let {
                        it.findViewById<TransitionPhotoDraweeView>(HomeResources.ViewIds.photoView)?.resetTransition()
                    }
                }
        } catch (e: Exception) {
            // Any failure during the reset is reported, and then the host activity is closed.
            ApmErrorReporter.reportException(e)
            finishHost()
        }
    }

    /**
     * This returns null when the pager or its RecyclerView is missing, when no holder is bound at
     * the current position, or when the holder is of another type. The zoom callback then leaves
     * the compare view unchanged.
     */
    private fun getCurrentHolder() : PreviewImageViewHolder? {
        val position = containerView.findViewById<ViewPager2>(HomeResources.ViewIds.pager)?.currentItem ?: 0
        val recyclerView = containerView.findViewById<ViewPager2>(HomeResources.ViewIds.pager)?.getChildAt(0) as? RecyclerView
        return recyclerView?.findViewHolderForAdapterPosition(position) as? PreviewImageViewHolder
    }

    companion object
}
