package com.fenleza.business.creation.album.impl.assem

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenleza.business.creation.album.api.AlbumUiCallback
import com.fenleza.business.creation.album.impl.R
import com.fenleza.business.creation.album.impl.adapter.LoadingItemAdapter
import com.fenleza.business.creation.album.impl.adapter.ScrollerMultiTypeAdapter
import com.fenleza.business.creation.album.impl.fragment.AlbumAssemConfig
import com.fenleza.business.creation.album.impl.fragment.AlbumFragment
import com.fenleza.business.creation.album.impl.model.AlbumMediaItemBinder
import com.fenleza.business.creation.album.impl.model.AlbumViewModel
import com.fenleza.business.creation.album.impl.model.AllMediaModelState
import com.fenleza.business.creation.album.impl.model.EmptyItemBinder
import com.fenleza.business.creation.album.impl.model.EmptyMediaModel
import com.fenleza.business.creation.album.impl.model.LoadingFakeMediaModel
import com.fenleza.business.creation.album.impl.views.AlbumTabLayout
import com.fenleza.business.creation.album.impl.views.AlbumTabType
import com.fenleza.business.creation.album.impl.views.FastScrollRecyclerView
import com.fenleza.business.creation.album.impl.views.GridSpacingItemDecoration
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.lazyFromAssem
import com.bytedance.assem.arch.extensions.assemViewModelInternal
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate
import com.bytedance.flow.butterfly.media.model.MediaModel
import com.bytedance.flow.butterfly.widget.list.CommonLoadingView
import com.bytedance.flow.butterfly.widget.recyclerView.FixedGridLayoutManager
import com.bytedance.tux.util.dpToPx
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.math.abs
import kotlin.math.roundToInt

class AlbumContentListAssem : UIContentAssem(), AlbumUiCallback, AlbumContentListAbility {

    private var mainList: FastScrollRecyclerView? = null
    private var secondaryList: FastScrollRecyclerView? = null
    private var emptyView: View? = null

    private var loadingView: CommonLoadingView? = null
    private val fragmentArgs: AlbumAssemConfig? by DeferredValue(
        true,
        lazyFromAssem(AlbumAssemConfig::class.java, "KEY_ALBUM_CONFIG")
    )

    private val viewModel: AlbumViewModel by run {
        val viewModelClass = AlbumViewModel::class
        assemViewModelInternal(
            viewModelClass,
            AssemVMScope.Default,
            { "assem_" + viewModelClass.java.name },
            { this },
            null
        )
    }
    /**
     * 1.5dp rounded to whole pixels. At density 2 that is 3px; at density 3, 4.5 rounds to 5px.
     */
    private val gridSpacingDecoration = GridSpacingItemDecoration(dpToPx(1.5).roundToInt())

    var viewCache = mutableMapOf<Int, View?>()

    private val mainAdapter = ScrollerMultiTypeAdapter()
    private val secondaryAdapter = ScrollerMultiTypeAdapter()


    private fun initRecyclerView(view: FastScrollRecyclerView?, adapter: ScrollerMultiTypeAdapter) {
        view?.apply {
            val gridLayoutManager = FixedGridLayoutManager(context, 3)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // A lone EmptyMediaModel fills all 3 columns. Every other item takes one
                    // column.
                    return if (adapter.items.size == 1 && adapter.items[0] is EmptyMediaModel) 3 else 1
                }
            }
            layoutManager = gridLayoutManager
            itemAnimator = null
            this.adapter = adapter
            // Removing the shared decoration before adding it means a repeated init on the same
            // list never stacks the spacing.
            removeItemDecoration(gridSpacingDecoration)
            addItemDecoration(gridSpacingDecoration)
            setFastScrollEnabled(true)
            // Posted so the app bar has been measured. Before layout its measured height is 0.
            post {
                updateFastScrollerMargin(this, this@AlbumContentListAssem)
            }
            // Drag-selection only applies in multiple-choice mode. In single-choice mode no touch
            // listener is set.
            if (fragmentArgs?.config?.albumItemConfig?.enablePhotoToCropView == true) {
                setDispatchTouchEventListener(FastScrollTouchListener(this, this))
            }
        }
    }


    private fun updateFastScrollerMargin(view: FastScrollRecyclerView, assem: AlbumContentListAssem) {
        val layout = assem.findCachedView<AppBarLayout>(R.id.album_app_bar)
        // Falls back to a top margin of 0 when the app bar is not found.
        view.setFastScrollerMarginTop(layout?.measuredHeight ?: 0)
    }

    private fun bindViews(view: View) {
        mainList = view.findViewById(R.id.album_media_list)
        // The loading view belongs to the hosting fragment, not this container. It stays null when
        // the host is not an AlbumFragment.
        loadingView = (AssemProviderUtils.getFragment(this) as? AlbumFragment)?.findView(R.id.album_loading_view) as? CommonLoadingView
        mainAdapter.register(
            MediaModel::class.java,
            AlbumMediaItemBinder(viewModel, this, fragmentArgs?.config?.albumItemConfig, null)
        )
        mainAdapter.register(LoadingFakeMediaModel::class.java, LoadingItemAdapter())
        mainAdapter.register(EmptyMediaModel::class.java, EmptyItemBinder())
        mainAdapter.setHasStableIds(true)
        initRecyclerView(mainList, mainAdapter)


        secondaryList = view.findViewById(R.id.album_face_media_list)

        secondaryAdapter.register(
            MediaModel::class.java,
            AlbumMediaItemBinder(viewModel, this, fragmentArgs?.config?.albumItemConfig, viewModel.faceMediaSource)
        )
        secondaryAdapter.register(LoadingFakeMediaModel::class.java, LoadingItemAdapter())
        secondaryAdapter.register(EmptyMediaModel::class.java, EmptyItemBinder())
        secondaryAdapter.setHasStableIds(true)


        initRecyclerView(secondaryList, secondaryAdapter)
        emptyView = view.findViewById(R.id.album_empty_view)
    }

    private fun fetchMedia() {
        viewModel.startLoadAlbum()
    }

    private fun trackPageType() {
        if (fragmentArgs?.config?.albumItemConfig?.enablePhotoToCropView == true) {
            (AssemProviderUtils.getFragment(this) as? PageTrackDelegate)?.getStayTimeParams()?.stayParams?.put(
                "page_type",
                "multiple_choice"
            )
        } else {
            (AssemProviderUtils.getFragment(this) as? PageTrackDelegate)?.getStayTimeParams()?.stayParams?.put(
                "page_type",
                "single_choice"
            )
        }
        (AssemProviderUtils.getFragment(this) as? PageTrackDelegate)?.getStayTimeParams()?.stayParams?.put("displayed_photo_num", 0)
    }

    private fun subscribeTabChanges() {
        selectSubscribe(viewModel, AllMediaModelState::diffUpdateNormalMedias) { state ->
            state ?: return@selectSubscribe
            val tabView = containerView?.findViewById<AlbumTabLayout>(R.id.album_tab_layout)
            // The photo count is reported only for the tab being shown. The hidden list's updates
            // still apply but are not tracked.
            if (tabView?.currentTabType == AlbumTabType.ALL) {
                (AssemProviderUtils.getFragment(this) as? PageTrackDelegate)?.getStayTimeParams()?.stayParams?.put("displayed_photo_num", state.items.size)
            }
            // GridLayoutManager extends LinearLayoutManager, so this cast succeeds for the lists
            // set up here.
            state.diffUpdate(mainAdapter, mainList?.layoutManager as? LinearLayoutManager)
        }

        selectSubscribe(viewModel, AllMediaModelState::diffUpdateFaceMedias) { state ->
            state ?: return@selectSubscribe
            val tabView = containerView?.findViewById<AlbumTabLayout>(R.id.album_tab_layout)
            if (tabView?.currentTabType == AlbumTabType.FACE) {
                (AssemProviderUtils.getFragment(this) as? PageTrackDelegate)?.getStayTimeParams()?.stayParams?.put("displayed_photo_num", state.items.size)
            }
            state.diffUpdate(secondaryAdapter, secondaryList?.layoutManager as? LinearLayoutManager)
        }

    }


    private fun registerAbility() {
        AssemProviderUtils.getProvider(this)?.run {
            AssemProviderUtils.registerAbility(this, this@AlbumContentListAssem, AlbumContentListAbility::class.java)
        }
    }

    private fun unregisterAbility() {
        AssemProviderUtils.getProvider(this)?.run {
            AssemProviderUtils.unregisterAbility(this, AlbumContentListAbility::class.java)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findCachedView(id: Int): T? {
        // Only non-null lookups are cached, so a missing view is searched again on every call.
        var t = viewCache[id] as T
        if (t == null && containerView != null) {
            t = containerView!!.findViewById<View>(id) as T
            if (t != null) {
                viewCache[id] = t
            }
        }
        return t
    }

    // In multiple choice mode, a drag that starts on an item's top-right corner clicks every item it passes over.
    class FastScrollTouchListener(private val view: FastScrollRecyclerView, private val list: FastScrollRecyclerView) :
        FastScrollRecyclerView.DispatchTouchEventListener {
        private var downX = 0f
        private var downY = 0f

        private var touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
        private var startedInScrollArea = false
        private var lastTouchedChild: View? = null

        private var childClicked = false

        private var scrollAreaRect: Rect? = null

        private fun isInScrollArea(view: View?,x:Int,y:Int): Boolean {
            if (view == null) {
                return false
            } else {
                if (scrollAreaRect == null) {
                    scrollAreaRect = Rect()
                }
                // The hot zone is a box 32dp wide and 46dp tall at the child's top-right corner,
                // in the list's coordinates like the event. At density 3, a child with right = 360
                // and top = 0 gives the box (264, 0, 360, 138).
                scrollAreaRect?.set(view.right - dpToPx(32).roundToInt(),view.top,view.right,view.top+dpToPx(46).roundToInt())

                return scrollAreaRect?.contains(x,y)?:false
            }
        }

        override fun onDispatchTouchEvent(event: MotionEvent?): Boolean {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    val child = list.findChildViewUnder(downX, downY)
                    startedInScrollArea = isInScrollArea(child,downX.toInt(),downY.toInt())
                }
                MotionEvent.ACTION_MOVE -> {
                    val eventX = event.x
                    val eventY = event.y
                    val moveX = abs(eventX - downX)
                    val moveY = abs(eventY - downY)
                    // Nothing happens until the finger moves past the touch slop, so a plain tap
                    // in the corner still reaches the item's own click handling.
                    if (moveX > touchSlop || moveY > touchSlop) {
                        if (startedInScrollArea) {
                            // Over a gap between items the event is still consumed, so the list
                            // does not scroll in the middle of a drag-select.
                            val child = list.findChildViewUnder(eventX, eventY) ?: return true

                            // Keeps parents from taking over the gesture while items are being
                            // swept.
                            view.requestDisallowInterceptTouchEvent(true)

                            // Each item is clicked once on entry. Leaving it and coming back
                            // clicks it again.
                            if (lastTouchedChild != child) {
                                childClicked = true
                                child.performClick()
                            }
                            lastTouchedChild = child
                            return true
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    lastTouchedChild = null
                    // The gesture counts as handled only if a drag-click happened. A plain tap
                    // returns false and flows through normally.
                    val isChildClicked = startedInScrollArea && childClicked
                    startedInScrollArea = false
                    childClicked = false
                    view.requestDisallowInterceptTouchEvent(false)
                    return isChildClicked
                }
            }
            return false
        }
    }

    /**
     * Adapters must be registered before subscribing, and subscriptions must exist before loading
     * starts, so the first results are not missed. trackPageType seeds displayed_photo_num with 0,
     * which later updates overwrite.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        bindViews(view)
        trackPageType()
        subscribeTabChanges()
        registerAbility()
        fetchMedia()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the registration made in onViewCreated, so nothing reaches this assem once its
        // views are gone.
        unregisterAbility()
    }

    override fun showContent(path: String, isToolBarChecked: Boolean) {
        fragmentArgs?.config?.confirmPhotoCallback?.invoke(mutableListOf(path), isToolBarChecked, this)
        // The state-loss variant keeps the dismiss from throwing if it lands after the host's
        // state is saved.
        if (fragmentArgs?.config?.statusConfig?.autoDismiss == true) {
            (AssemProviderUtils.getFragment(this) as? BottomSheetDialogFragment)?.dismissAllowingStateLoss()
        }
    }

    override fun showContentList(selectedList: List<String>, isToolBarChecked: Boolean) {
        fragmentArgs?.config?.confirmPhotoCallback?.invoke(selectedList, isToolBarChecked, this)
        if (fragmentArgs?.config?.statusConfig?.autoDismiss == true) {
            (AssemProviderUtils.getFragment(this) as? BottomSheetDialogFragment)?.dismissAllowingStateLoss()
        }
    }

    override fun onAlbumReady() {
        // Resetting to INIT before hiding means the next reveal starts from a clean status.
        loadingView?.updateStatus(CommonLoadingView.Status.INIT)
        loadingView?.gone()
    }

    override fun onAlbumRefreshed() {
        loadingView?.visible()
        loadingView?.updateStatus(CommonLoadingView.Status.LOADING)
    }

    override fun reload() {
        mainList?.visible()
        secondaryList?.invisible()
        // Only the visible list takes part in nested scrolling, so the hidden one cannot drive the
        // enclosing scroll. Invisible rather than gone keeps its layout and scroll position.
        secondaryList?.isNestedScrollingEnabled = false
        mainList?.isNestedScrollingEnabled = true
    }

    override fun hideLoading() {
        secondaryList?.visible()
        // Mirror of reload: the secondary list becomes the visible, nested-scrolling one.
        mainList?.invisible()
        mainList?.isNestedScrollingEnabled = false
        secondaryList?.isNestedScrollingEnabled = true
    }

    companion object

}
