/*
 * Shows a comment panel for one artwork, built from three assems (header, list and input) that are
 * placed into containers of a single inflated layout, while subclasses fill in the header and
 * content views. When the view is created, it pushes the panel below the status bar and loads the
 * artwork into a card of computed size. It then wires the assems with the page data and ties list
 * scrolling to whether the bottom sheet can be dragged. Finally it fills the stay-time report
 * parameters and records a start time, which reportClose later subtracts from the current time.
 * Views looked up through findCachedView are kept in a map that is cleared when the view is
 * destroyed.
 */
package com.fenleza.business.home.comment

import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import butterfly.api.common.artwork.kotlin.ArtworkResource
import com.fenleza.business.home.R
import com.fenleza.business.home.comment.assem.CommentHeaderAssem
import com.fenleza.business.home.comment.assem.CommentInputAssem
import com.fenleza.business.home.comment.assem.CommentListAssem
import com.fenleza.business.home.comment.model.CommentListViewModel
import com.fenleza.business.home.comment.view.CommentPanelRootView
import com.bytedance.assem.Attrs
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.assem.arch.extensions.getAssemServiceStoreProducer
import com.bytedance.assem.arch.extensions.getDispatcherFactoryProducer
import com.bytedance.assem.arch.extensions.getFragmentAssemDataProducer
import com.bytedance.assem.arch.extensions.getHierarchyDataVScopeProducer
import com.bytedance.assem.arch.extensions.getLifecycleOwnerProducer
import com.bytedance.assem.arch.extensions.getVMStoreProducer
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.fenleza.business.home.comment.model.CommentListState
import com.bytedance.flow.butterfly.creation.extension.getImageResourceRenderingImage
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setViewSize
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsFragment
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.imageviewer.setImage
import com.bytedance.flow.butterfly.mob.CommentTracker
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.report.getPageName
import com.bytedance.flow.butterfly.utils.findBottomSheetBehavior
import com.bytedance.flow.butterfly.utils.getWideClampedAspectRatio
import com.bytedance.flow.butterfly.widget.RoundedFrameLayout
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.dp
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.tux.util.getStatusBarHeight
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.bottomsheet.BottomSheetBehavior

abstract class CommentBaseFragment : BaseStatisticsFragment() {
    protected var commentInfo: CommentPageData? = null

    /**
     * Milliseconds since the epoch, set by recordStartTime; it stays 0 until that runs.
     */
    private var startTime: Long = 0

    /**
     * Keyed by view id; filled only by findCachedView and emptied in onDestroyView, so it holds
     * views of the current view hierarchy only.
     */
    @JvmField
    val viewCache32 = mutableMapOf<Int, View>()

    /**
     * Because scope is fixed to Fragment, the when takes the second branch, which passes false to
     * the data, service-store and hierarchy producers; the key is "assem_" plus the class name,
     * and the state is passed through unchanged.
     */
    protected val viewModel: CommentListViewModel by run {
        val fragment: Fragment = this
        val scope: AssemVMScope = AssemVMScope.Fragment
        val viewModelClass = CommentListViewModel::class
        val keyFactory: () -> String = { "assem_" + viewModelClass.java.name }
        val argumentsAcceptor: (CommentListState) -> CommentListState = { it }
        when {
            scope == AssemVMScope.Activity -> AssemVMLazy(
                viewModelClass,
                keyFactory,
                getDispatcherFactoryProducer(),
                fragment.getLifecycleOwnerProducer(true),
                fragment.getVMStoreProducer(true),
                Attrs.defaultFactory(fragment),
                argumentsAcceptor,
                fragment.getFragmentAssemDataProducer(true),
                fragment.getAssemServiceStoreProducer(true),
                fragment.getHierarchyDataVScopeProducer(true),
            )
            scope == null || scope == AssemVMScope.Fragment -> AssemVMLazy(
                viewModelClass,
                keyFactory,
                getDispatcherFactoryProducer(),
                fragment.getLifecycleOwnerProducer(),
                fragment.getVMStoreProducer(),
                Attrs.defaultFactory(fragment),
                argumentsAcceptor,
                fragment.getFragmentAssemDataProducer(false),
                fragment.getAssemServiceStoreProducer(false),
                fragment.getHierarchyDataVScopeProducer(false),
            )
            else -> throw IllegalArgumentException("Do not support this scope here.")
        }
    }

    protected var commentInfoValue: CommentPageData?
        get() = commentInfo
        set(value) {
            commentInfo = value
        }

    private fun setupAssembler() {
        assemble {
            hierarchyData(this@CommentBaseFragment) {
                // Falls back to an empty CommentPageData, so the assems always find non-null data
                // under "args_vm_data"; commentInfo must therefore be set before onViewCreated.
                data = commentInfoValue ?: CommentPageData()
                setName("args_vm_data")
            }
            // Each assem is bound to a container id, so fragment_comment_base must contain all
            // three containers.
            uiContentAssem(this@CommentBaseFragment) {
                assemClass(CommentHeaderAssem::class)
                containerId(R.id.comment_header_container)
            }
            uiContentAssem(this@CommentBaseFragment) {
                assemClass(CommentListAssem::class)
                containerId(R.id.comment_list_container)
            }
            uiContentAssem(this@CommentBaseFragment) {
                assemClass(CommentInputAssem::class)
                containerId(R.id.comment_input_container)
            }
        }
    }

    private fun addRecyclerScrollListener() {
        // If the list is not in the layout, no listener is added and the sheet stays draggable.
        view?.findViewById<RecyclerView>(R.id.rv_comment_list)?.let { rv ->
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // canScrollVertically(-1) is true once the list has moved away from its top.
                    val canScrollUp = recyclerView.canScrollVertically(-1)
                    view?.findViewById<View>(R.id.v_list_top_divider)?.let { footer ->
                        footer.isVisible = canScrollUp
                    }
                    // While the list is away from its top, sheet dragging is turned off so an
                    // upward swipe scrolls the list instead of dragging the sheet; back at the
                    // top, dragging is enabled again.
                    val bsb: BottomSheetBehavior<View>? = view?.findBottomSheetBehavior()
                    bsb?.setDraggable(!canScrollUp)
                }
            })
        }
    }

    private fun fillReportParams() {
        // Enter-from is "" when the host activity is not a BaseActivity.
        val pageName = (activity as? BaseActivity)?.getPageName() ?: ""
        setEnterFrom(pageName)
        getStayTimeParams().stayParams.apply {
            putAll(
                MobJsonBuilder.run { MobJsonBuilder.artworkToJson(
                        commentInfo?.artworkBlockId, commentInfo?.artwork
                    ).toHashMap() }
            )
            // A null or blank recommendFrom is reported as "not_recommend".
            put(
                "recommend_from",
                if (!commentInfo?.recommendFrom.isNullOrBlank()) commentInfo?.recommendFrom else "not_recommend"
            )
            // A missing image id is reported as 0L.
            put("ar_image_id", commentInfo?.artworkResource?.imageResource?.imageId ?: 0L)
            // The four search fields are added only when searchId is non-null; the other three may
            // still be put as null.
            if (commentInfo?.searchId != null) {
                put("search_id", commentInfo?.searchId)
                put("search_query", commentInfo?.searchQuery)
                put("search_artwork_position", commentInfo?.searchPosition)
                put("search_log_id", commentInfo?.searchLogId)
            }
        }
    }

    protected abstract fun setupHeaderViews()

    protected abstract fun setupContentViews()

    private fun setupViews() {
        // The root and the background image both get a top margin equal to the status bar height,
        // so the panel sits below it.
        view?.findViewById<CommentPanelRootView>(R.id.comment_panel_root)
            ?.setMargins(top = requireContext().getStatusBarHeight())
        view?.findViewById<ImageView>(R.id.iv_comment_bg)
            ?.setMargins(top = requireContext().getStatusBarHeight())
        // The subclass hooks run before the artwork image and card size are applied.
        setupHeaderViews()
        setupContentViews()
        view?.findViewById<SimpleDraweeView>(R.id.iv_artwork_img)?.let { draweeView ->
            val image = commentInfo?.artworkResource?.getImageResourceRenderingImage()
            draweeView.setImage(
                image,
                ImageType.LARGE
            )
            // Uses the same artworkResource as the image, so the card's aspect ratio matches what
            // is shown.
            val cardSizePx = computeCardSize(commentInfo?.artworkResource)
            view?.findViewById<RoundedFrameLayout>(R.id.iv_artwork_img_container)?.let { v ->
                v.setViewSize(
                    width = cardSizePx.width,
                    height = cardSizePx.height,
                )
            }
        }
        // Intercepts clicks on this area without any action
        view?.findViewById<FrameLayout>(R.id.fl_artwork_area)?.setDebouncedClickListener {
        }
    }

    protected fun recordStartTime() {
        startTime = System.currentTimeMillis()
    }

    /**
     * 主动关闭弹窗上报
     */
    fun reportClose(closeType: String) {
        // The duration is now minus startTime in milliseconds, measured from the end of
        // onViewCreated.
        CommentTracker.reportCommentClose(
            context,
            (System.currentTimeMillis() - startTime),
            closeType
        )
    }

    companion object {
        fun computeCardSize(
            artworkResourceRenderingImage: ArtworkResource?,
        ): Size {
            val image = artworkResourceRenderingImage?.getImageResourceRenderingImage()
            // With no image the ratio falls back to 0.75.
            val ratioWH = image?.getWideClampedAspectRatio() ?: 0.75f
            val heightPx = 150.dp
            // Height is fixed and width follows the ratio: if 150.dp is 450 px, a ratio of 0.75
            // gives 337.5, which toInt truncates to 337.
            val widthPx = (heightPx * ratioWH).toInt()
            return Size(widthPx, heightPx)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_comment_base, container, false)

    /**
     * setupViews runs before the assems are attached, fillReportParams reads commentInfo after
     * that, and recordStartTime runs last so the close duration starts once setup is done.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupAssembler()
        addRecyclerScrollListener()
        fillReportParams()
        recordStartTime()
    }

    override fun findCachedView(viewId: Int): View? {
        // Returns the cached view, or else looks it up in the current view and caches only a
        // non-null result; it returns null when the view is gone.
        return viewCache32[viewId] ?: view?.findViewById<View>(viewId)?.also {
            viewCache32[viewId] = it
        }
    }

    override fun clearViewCache() {
        viewCache32.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun getPageName(): String {
        // The result of the super call is ignored; the page name is always "artwork_comment".
        super.getPageName()
        return "artwork_comment"
    }
}
