/*
 * Shows a two-column grid of the artworks in one template block and opens each tapped card either
 * as an artwork detail page or as a template dialog. The block id and title come from a serialized
 * schema model in the intent extras. The id keys a view model shared per block, and the title
 * fills the nav bar and the stay-time params. Both a scroll listener and the refresh layout's
 * load-more callback call viewModel.loadMore(). Results arrive through artworkLiveData and are
 * diffed on the IO dispatcher before the adapter is updated. Global delete, block, like, follow
 * and comment-count events edit the view model's artworks.
 */
package com.fenleza.business.home.creation.detail

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SharedViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkType
import com.fenleza.business.home.R
import com.fenleza.business.home.creation.detail.adapter.ArtworkItem
import com.fenleza.business.home.creation.detail.adapter.ArtworkItemBinder
import com.fenleza.business.home.creation.detail.adapter.ArtworkItem2
import com.fenleza.business.home.creation.detail.adapter.TemplateItemBinder
import com.fenleza.business.home.creation.detail.model.ReplicaTemplatesSchemaModel
import com.fenleza.business.home.creation.detail.model.ReplicaTemplatesViewModel
import com.fenleza.business.home.creation.detail.view.ReplicaTemplatesDiffCallback
import com.fenleza.business.home.creation.detail.view.ReplicaTemplatesItemDecoration
import com.bytedance.flow.butterfly.creation.extension.isGroupPhotoArtwork
import com.bytedance.flow.butterfly.creation.extension.isVideoArtwork
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.extensions.findLifecycleOwner
import com.bytedance.flow.butterfly.feed.mob.FeedMobReporter
import com.bytedance.flow.butterfly.livedatabus.observe2
import com.bytedance.flow.butterfly.livedatabus.artwork.DeleteArtworkEvent
import com.bytedance.flow.butterfly.livedatabus.f.BlockUserEvent
import com.bytedance.flow.butterfly.livedatabus.comment.CommentCountEvent
import com.bytedance.flow.butterfly.mob.ExposureHelper
import com.bytedance.flow.butterfly.recyclerview.builder.initRecyclerView
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.bytedance.flow.butterfly.service.IArtworkDetailService
import com.bytedance.flow.butterfly.service.ITemplateDialogService
import com.bytedance.flow.butterfly.service.TemplateDialogParams
import com.bytedance.flow.butterfly.settings.GenderManager
import com.bytedance.flow.butterfly.social.interactive.ArtworkLikeHelper
import com.bytedance.flow.butterfly.social.relation.FollowUserHelper
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.widget.SmartRefreshLayout
import com.bytedance.flow.butterfly.widget.recyclerView.FixedGridLayoutManager
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.TuxThemeActivity
import com.bytedance.tux.navigation.TuxNavBar
import com.bytedance.tux.navigation.action.IconNavAction
import com.bytedance.tux.navigation.action.TextNavAction
import com.bytedance.tux.toast.ToastBuilder2 as ToastBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReplicaTemplatesActivity : TuxThemeActivity() {

    companion object {
        /**
         * [RecyclerView]下拉加载更多的高度基准
         */
        private val baseOffset = ScreenUtils.getSystemScreenHeight()

        fun create(lifecycle: Lifecycle, blockId: Long): ReplicaTemplatesViewModel {
            // The key is built from the block id, so every screen opened for the same block gets
            // the same ReplicaTemplatesViewModel instance.
            return SharedViewModelProvider().get(lifecycle, "replica_templates_$blockId", ReplicaTemplatesViewModel::class.java)
        }

        // 调用super.onStop()后，如启用了转场崩溃优化则补发一次onPreDraw
        @JvmStatic
        fun stopSafely(activity: ReplicaTemplatesActivity) {
            // The onStop override below never calls super itself, so this call is the only path to
            // super.onStop().
            activity.stopActivity()
            // The pre-draw dispatch runs only when the optimizer has a context and the device is
            // on Lollipop or later.
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        // Any Throwable from the dispatch is swallowed, so onStop cannot fail here
                        // after super.onStop() has already run.
                        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (e: Throwable) {
                    }
                }
            }
        }
    }

    /**
     * This is null when the extra is missing or is not a ReplicaTemplatesSchemaModel, so every
     * read of it below is null-safe.
     */
    private val schemaModel: ReplicaTemplatesSchemaModel? by lazy { intent?.extras?.getSerializable("param_schema_model") as? ReplicaTemplatesSchemaModel }

    /**
     * This stays null until the RecyclerView builder runs the factory at initViews time; until
     * then, the ?. calls that use it do nothing.
     */
    private var adapter: MultiTypeAdapter? = null

    /**
     * A missing schema falls back to block id 0L, so every such screen shares the key
     * "replica_templates_0".
     */
    private val viewModel: ReplicaTemplatesViewModel by lazy { create(lifecycle, schemaModel?.blockId ?: 0L) }

    /**
     * 卡片[ExposureHelper]
     */
    private val listController = ExposureHelper(this, "replica_templates")

    private fun handleArtwork(artwork: Artwork) {
        openArtwork(artwork)
    }

    private fun showTemplateDialog(artwork: Artwork) {
        val params = TemplateDialogParams(
            blockId = schemaModel?.blockId,
            artwork = artwork,
            isBelongBlockArtwork = true,
            mobPageName = getPageName()
        )
        // If no dialog service is registered, no dialog appears, but the click report below still
        // runs.
        ServiceLocator.get(ITemplateDialogService::class)?.showDialog(supportFragmentManager, params)
        //点击效果模板埋点
        FeedMobReporter.reportClickEffectTemplate(this, schemaModel?.blockId, artwork)
    }

    private fun openArtwork(artwork: Artwork) {
        // Null resourceList counts as 0. For example, an artwork with 3 resources opens the detail
        // page, while a single-resource photo that is not a group photo or video opens the
        // template dialog.
        if ((artwork.resourceList?.size ?: 0) > 1 || artwork.isGroupPhotoArtwork || isVideoArtwork(artwork)) {
            openArtworkDetail(artwork)
        } else {
            showTemplateDialog(artwork)
        }
    }

    private fun openArtworkDetail(artwork: Artwork) {
        ServiceLocator.get(IArtworkDetailService::class)?.open(
            this,
            IArtworkDetailService.OpenMode.Single(
                "artwork_detail_single_for_replica_templates_${artwork.artworkId}",
                artwork.artworkId
            ).apply {
                // Hands the already-loaded artwork to the detail page along with its id.
                storedArtwork = artwork
            },
            IArtworkDetailService.CommonInfo(
                fromPage = getPageName()
            ))
    }

    override fun getLayoutId(): Int? {
        return R.layout.activity_replica_templates
    }

    override fun getPageName(): String {
        return "template"
    }

    override fun initViews() {
        super.initViews()
        //设置导航栏
        findViewById<TuxNavBar?>(R.id.nav_bar)?.apply {
            this.setNavActions(
                TuxNavBar.NavBarBuilder()
                    .startActions(
                        IconNavAction()
                            .setIcon(R.raw.icon_back)
                            .setEnabled(true)
                            .setOnClick {
                                // The back icon closes this activity.
                                finish()
                            }
                    )
                    .title(TextNavAction().text(schemaModel?.blockTitle.orEmpty()))
            )
        }
        //设置双列的RecyclerView
        findViewById<RecyclerView>(R.id.rv)?.initRecyclerView {
            // Two spans per row; the scroll listener reads this manager back as a
            // GridLayoutManager.
            this.layoutManager = FixedGridLayoutManager(this@ReplicaTemplatesActivity, 2)
            this.decoration = ReplicaTemplatesItemDecoration()

            this.factory = {
                MultiTypeAdapter().also {
                    // Both binders route clicks to handleArtwork. Items become ArtworkItem for
                    // Portrait artworks and ArtworkItem2 for any other type (see initData).
                    it.register(ArtworkItem::class.java, ArtworkItemBinder(::handleArtwork))
                    it.register(ArtworkItem2::class.java, TemplateItemBinder(::handleArtwork))

                    this@ReplicaTemplatesActivity.adapter = it
                }
            }
        }
        //下拉加载，判断是否滑到底
        findViewById<RecyclerView>(R.id.rv)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // This flag belongs to the listener instance, so only the first onScrolled call takes
            // the visibility branch.
            private var firstScroll = true
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The first check loads more when the last item is fully visible. For example,
                // with 6 items that all fit, position 5 >= 5 is true. An empty list gives -1 >=
                // -1, which also loads. Later checks need a non-zero offset and less than
                // baseOffset of content left below. For example, with range 10000, height 2000 and
                // baseOffset 2000, loading starts once the offset passes 6000.
                val needLoadMore = if (firstScroll) {
                    firstScroll = false
                    // 首次只需要判断最后一个item是否完全可见
                    val lastCompletelyVisibleItemPosition =
                        (recyclerView.layoutManager as? GridLayoutManager)?.findLastCompletelyVisibleItemPosition() ?: 0
                    val adapterCount = (adapter?.itemCount ?: 0) - 1
                    lastCompletelyVisibleItemPosition >= adapterCount
                } else {
                    // 滑动到底了
                    recyclerView.computeVerticalScrollOffset() > 0 &&
                            (recyclerView.computeVerticalScrollOffset() + recyclerView.height) > (recyclerView.computeVerticalScrollRange() - baseOffset)
                }

                if (needLoadMore) {
                    viewModel.loadMore()
                }
            }
        })
        // Pull-to-refresh is off; only load-more is on, giving a second path to loadMore besides
        // the scroll listener.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.apply {
            setOnLoadMoreListener { viewModel.loadMore() }
        }
    }

    private fun putBlockName() {
        // The block title is stored in the page params; an empty string is used when there is no
        // schema model.
        getStayTimeParams().pageParams["template_block_name"] = schemaModel?.blockTitle.orEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The block name is put into the stay-time params before super.onCreate runs.
        putBlockName()

        super.onCreate(savedInstanceState)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // A null or empty gender is recorded as "empty".
        getStayTimeParams().basicParams["gender_status"] = if (GenderManager.getGender().isNullOrEmpty()) "empty" else GenderManager.getGender()

        initDataSource()

        viewModel.errorLiveData.observe(this) {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.apply {
                // On an error, load-more finishes as failed and a load-failed toast is shown.
                finishLoadMore(false)
            }
            ToastBuilder(this).text(getString(R.string.load_failed)).show()
        }

        viewModel.artworkLiveData.observe(this) { artworkList ->
            findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.apply {
                finishLoadMore(true)
            }
            lifecycleScope.launchSafely(Dispatchers.Main) {
                // Artworks of type Portrait map to ArtworkItem, and all others map to
                // ArtworkItem2; a null list becomes empty.
                val newItemList = artworkList.orEmpty().map {
                    if (it.baseInfo.type == ArtworkType.Portrait) {
                        ArtworkItem(it)
                    } else {
                        ArtworkItem2(it)
                    }
                }
                // The old list is read on the main thread before the diff moves to IO, and move
                // detection is off.
                val oldList = adapter?.items.orEmpty()
                val diffResult = withContext(Dispatchers.IO) {
                    DiffUtil.calculateDiff(
                        ReplicaTemplatesDiffCallback(oldList, newItemList),
                        false
                    )
                }
                // The new items are set before the diff is dispatched, so rebinding reads the new
                // list.
                adapter?.setItems(newItemList)
                adapter?.let { diffResult.dispatchUpdatesTo(it) }
            }
        }

        viewModel.hasMoreLiveData.observe(this) {
            // A null or false value both mark the list as having no more data.
            findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setNoMoreData(it != true)
        }

        DeleteArtworkEvent::class.java.observe2(this) {
            viewModel.removeArtwork(it.artworkId)
        }
        BlockUserEvent::class.java.observe2(this) {
            // Artworks are removed whether this user blocked the creator or was blocked by them.
            if (it.isBlock == true || it.isBlocked == true) {
                viewModel.removeArtworksByCreator(it.userId)
            }
        }

        ArtworkLikeHelper.observe(this.findLifecycleOwner()) { status ->
            viewModel.artworks.firstOrNull { it.baseInfo.artworkId == status.artworkId }?.apply {
                // Like state is written into the artwork object in place; this block does not
                // notify the adapter.
                this.relationInfo.isLike = status.newLike
                this.relationInfo.likeCount = status.newLikeCount
            }
        }
        //Follow
        FollowUserHelper.addObserver(this.findLifecycleOwner()) { status ->
            viewModel.artworks.filter { it.baseInfo.creator.userId == status.userId }.forEach {
                // Creators whose relation is null are skipped.
                it.baseInfo.creator.relation?.apply {
                    this.isFollowing = status.isFollow
                }
            }
        }

        // The comment-count observer is registered only when a lifecycle owner is found; the count
        // is stored as a Long.
        this.findLifecycleOwner()?.let { owner ->
            CommentCountEvent::class.java.observe2(owner) {
                viewModel.artworks.firstOrNull { artwork ->
                    artwork.baseInfo.artworkId == it.artworkId
                }?.also { artwork ->
                    artwork.relationInfo.commentCount = it.count.toLong()
                }
            }
        }
    }

    /**
     * 初始化卡片曝光上报
     */
    private fun initDataSource() {
        // Maps an adapter position to the artwork id string from the current live-data list, or to
        // an empty string when the position is out of range.
        listController.bind(findViewById(R.id.rv),
            idProvider = { position ->
                viewModel.artworkLiveData.value?.getOrNull(position)?.baseInfo?.artworkId?.toString().orEmpty()
            },
            screenReporter = { idSet, _, _ ->
                val list = arrayListOf<Artwork>()
                idSet.forEach { id ->
                    viewModel.artworkLiveData.value?.firstOrNull { it.baseInfo.artworkId.toString() == id }?.let {
                        // Exposed ids that are no longer in the list are skipped.
                        list += it
                    }
                }
                list.forEach {
                    // One expose report is sent for each artwork found.
                    FeedMobReporter.reportExposeEffectTemplate(this, schemaModel?.blockId, it)
                }
            },
            globalReporter = { idSet, onSuccess, onFail ->
                FeedMobReporter.reportBrowseArtworks(this, idSet, onSuccess, onFail)
            }
        )
    }

    fun stopActivity() {
        // This lets the companion reach super.onStop(), which the onStop override bypasses.
        super.onStop()
    }

    override fun onStop() {
        // All stops are routed through the companion helper.
        stopSafely(this)
    }
}
