/*
 * Builds one reusable cell of the artwork detail list. It inflates the cell layout, mounts seven
 * area assems into fixed view slots, and offers itself through the ability provider as the cell
 * ability that those areas and other callers look up. Binding an ArtworkItem only sizes a bottom
 * spacer from the artwork's aspect ratio. A scroll listener on the list sets the overlay areas to
 * 0.4 while the list is being dragged at this cell's own position, and back to 1.0 on any other
 * scroll state. The binding exists only between onViewCreated and releaseBinding, and the methods
 * that use it do nothing outside that window.
 */
package com.fenleza.business.home.detailv2.cell.assem

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.databinding.ArtworkDetailCellBinding
import com.fenleza.business.home.detailv2.cell.ability.ArtworkDetailCellAbilityHolder
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellAbility
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellInteractionAreaAbility
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellResourceVPAreaAbility
import com.fenleza.business.home.detailv2.cell.view.ArtworkDetailMultiSliceSlideIndicator
import com.fenleza.business.home.detailv2.list.ability.IArtworkDetailListAbility
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.assem.arch.reused.ItemCollector
import com.bytedance.assem.arch.reused.ReusedUISlotAssem
import com.bytedance.assem.arch.reused.getProxyPosition
import com.bytedance.assem.provider.AbilityComponent
import com.bytedance.assem.provider.AbilityProvider
import com.bytedance.assem.provider.abilityProvider
import com.bytedance.assem.provider.getAbility
import com.bytedance.assem.provider.registerAbilityProvider
import com.bytedance.assem.provider.performance.PerformanceAware
import com.bytedance.flow.butterfly.artwork.isMultiImage
import com.bytedance.flow.butterfly.artwork.isSingleVideo
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.utils.getFirstResourceImage

class ArtworkDetailCellAssem : ReusedUISlotAssem<ArtworkDetailCellAssem>(),
    IArtworkDetailCellAbility, ItemCollector<ArtworkItem>, AbilityProvider, PerformanceAware {

    /**
     * Non-null only between onViewCreated and releaseBinding; add2 and setInteractive skip their
     * work while it is null.
     */
    private var binding: ArtworkDetailCellBinding? = null
    /**
     * Null when the container view is not a ViewGroup.
     */
    override val container: ViewGroup?
        get() = containerView as? ViewGroup

    // 作品详情浮层的位置
    override fun setTopInset(e: Int) {
        // Forwards the inset to the resource pager area; if that area's ability is not found, the
        // call does nothing.
        val anchorAbility = abilityProvider().getAbility(IArtworkDetailCellResourceVPAreaAbility::class.java, null)
        anchorAbility?.setPosition(e)
    }
    //作品详情浮层初始化
    override fun onViewCreated(view: View) {
        // Bound first so that later steps and every add2 call can reach the layout's views.
        binding = ArtworkDetailCellBinding.bind(view)

        //作品详情滑动的监听
        initSlideExitSetAlpha()

        // The cell is an ability before its areas are mounted: they look up its container as they are created.
        registerAbilityProvider()
        // Each area is attached with this cell as its host and placed into the view whose ID is
        // given as position, so every one of these IDs must exist in the cell layout.
        assemble {
            reusedUiContentAssem(this@ArtworkDetailCellAssem) {
                setAssemClass(ArtworkDetailCellUserAreaAssem::class)
                position = HomeResources.ViewIds.userArea
            }
            reusedUiContentAssem(this@ArtworkDetailCellAssem) {
                setAssemClass(ArtworkDetailCellCaptionAreaAssem::class)
                position = HomeResources.ViewIds.captionArea
            }
            reusedUiContentAssem(this@ArtworkDetailCellAssem) {
                setAssemClass(ArtworkDetailCellBottomAreaAssem::class)
                position = HomeResources.ViewIds.bottomArea
            }
            reusedUiContentAssem(this@ArtworkDetailCellAssem) {
                setAssemClass(ArtworkDetailCellResourceVPAreaAssem::class)
                position = HomeResources.ViewIds.resourceVpArea
            }
            reusedUiContentAssem(this@ArtworkDetailCellAssem) {
                setAssemClass(ArtworkDetailCellInteractionAreaAssem::class)
                position = HomeResources.ViewIds.interactionArea
            }
            reusedUiContentAssem(this@ArtworkDetailCellAssem) {
                setAssemClass(ArtworkDetailCellPinchAreaAssem::class)
                position = HomeResources.ViewIds.pinchArea
            }
            reusedUiContentAssem(this@ArtworkDetailCellAssem) {
                setAssemClass(ArtworkDetailCellGuideAreaAssem::class)
                position = HomeResources.ViewIds.guideArea
            }
        }
    }
    //初始化列表的滑动监听
    private fun initSlideExitSetAlpha() {
        val listAbility = abilityProvider().getAbility(IArtworkDetailListAbility::class.java, null)
        // Without a list ability no listener is added, and scrolling never changes the areas'
        // alpha.
        listAbility?.addScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // getProxyPosition is read at each event, so after reuse the check follows the
                // cell's new position. Example: dragging while the list's current position equals
                // this cell's gives 0.4; settling, idle, or a current position that is not this
                // cell's gives 1.0.
                applyAlpha(
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING &&
                        listAbility.currentPosition == getProxyPosition()
                    ) 0.4f else 1.0f
                )
            }
        })
    }
    //列表切换item的数据绑定
    override fun add2(item: ArtworkItem) {
        // Runs on every bind and always rewrites the spacer height, so a reused cell never keeps
        // the previous item's spacing.
        binding?.let { binding ->
            val artwork = item.artwork
            // 竖长图（宽高比不大于0.6）或竖长视频封面（宽高比不大于0.75）时底部留出间距
            val isTallContent = if (artwork != null) {
                // Multi-image artworks never get the extra spacing.
                val isTall: Boolean? = if (artwork.isMultiImage()) {
                    false
                } else if (!artwork.isSingleVideo()) {
                    artwork.getFirstResourceImage()?.let { image ->
                        val width = image.width
                        val height = image.height
                        // Example: 600×1200 gives 0.5, so the image is tall; 720×1080 gives about
                        // 0.67, so it is not. A missing width or height counts as not tall.
                        width != null && height != null && width.toFloat() / height <= 0.6f
                    }
                } else {
                    // Only the cover of the first rendering video of the first resource is
                    // checked; any missing link in that chain yields null.
                    artwork.resourceList?.firstOrNull()?.videoResource?.renderingVideos?.firstOrNull()?.cover?.let { cover ->
                        val width = cover.width
                        val height = cover.height
                        // Example: a 1080×1920 cover gives 0.5625, which is under 0.75, so it
                        // counts as tall.
                        width != null && height != null && width.toFloat() / height <= 0.75f
                    }
                }
                // Comparing with true turns a null from a missing image or cover into false.
                isTall == true
            } else {
                false
            }
            val bottomSpacing = if (isTallContent) binding.root.context.resources
                .getDimensionPixelSize(HomeResources.DimenIds.artworkDetailBottomSpacing) else 0
            binding.spacer.updateLayoutParams {
                height = bottomSpacing
            }
        }
    }

    override fun setInteractive(hasfocus: Boolean) {
        binding?.placeholderView?.let {
            // The caption area passes true when its expand/collapse animation starts and false
            // when it ends, so the placeholder is shown only while that animation runs.
            it.isVisible = hasfocus
        }
    }

    // 只按能力 key 的 hashCode 匹配，命中时由自身提供能力
    override fun getProvider(key: String): AbilityComponent? {
        return when (key.hashCode()) {
            -123804140 -> {
                this
            }
            else -> {
                null
            }
        }
    }

    override fun reset() {
        val anchorAbility = abilityProvider().getAbility(IArtworkDetailCellInteractionAreaAbility::class.java, null)
        anchorAbility?.getCaptionHeight()
    }

    //缓存控件
    private val viewCache = mutableMapOf<Int, View>()
    //获取区域内的控件，最终实现是从基类里获取控件
    fun getCachedView(id: Int): View? {
        // On a miss (no container, or no view with that ID) the function returns null before
        // getOrPut stores anything, so the lookup is retried on the next call. A view that is
        // found stays cached for the lifetime of this assem.
        return viewCache.getOrPut(id){ containerView?.findViewById<View>(id) ?: return null }
    }
    //作品详情浮层的透明度设置
    private fun applyAlpha(alpha: Float) {
        // The bottom area's alpha marks the last value applied, so repeated scroll-state events
        // with the same result skip the remaining steps. If that view is not found, this check
        // never matches and every step runs.
        if (getCachedView(HomeResources.ViewIds.bottomArea)?.alpha == alpha) {
            return
        }
        getCachedView(HomeResources.ViewIds.bottomArea)?.alpha = alpha
        getCachedView(HomeResources.ViewIds.captionArea)?.alpha = alpha
        getCachedView(HomeResources.ViewIds.userArea)?.alpha = alpha
        // The resource pager area receives the same number through setScale instead of alpha.
        abilityProvider().getAbility(IArtworkDetailCellResourceVPAreaAbility::class.java, null)?.setScale(alpha)
        (getCachedView(HomeResources.ViewIds.multiSliceSlideIndicator) as? ArtworkDetailMultiSliceSlideIndicator)?.alpha = alpha
        getCachedView(HomeResources.ViewIds.interactionArea)?.alpha = alpha
    }

    override fun getLayoutId(): Int {
        return HomeResources.LayoutIds.artworkDetailCell
    }

    override fun releaseBinding() {
        // After this, add2 and setInteractive do nothing until onViewCreated binds again.
        binding = null
        super.releaseBinding()
    }

    override fun getAbilityClasses(): MutableList<Class<out Any>> {
        return mutableListOf<Class<out Any>>().apply {
            // The holder class is the only ability class this cell declares.
            add(ArtworkDetailCellAbilityHolder::class.java)
        }
    }

    override fun onAssembled() {
        super.onAssembled()
        // Registers again once assembly finishes, in addition to the registration in onViewCreated
        // that happens before the areas are mounted.
        this.registerAbilityProvider()
    }

}
