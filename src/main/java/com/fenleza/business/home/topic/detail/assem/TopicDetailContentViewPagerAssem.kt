/*
 * Runs the topic detail page's tabbed list area: a ViewPager2 of list fragments, a TabLayout bound
 * to it, and a publish button. onViewCreated wires these in a fixed order, and tab events keep
 * selectedFragment and unselectedFragment pointing at the adapter's cached fragments. Publish,
 * update and delete events from the event bus reach publishArtworkSuccess, which applies the
 * artwork change to the popular and latest list view models. Only the list whose fragment is
 * currently selected adds items, shows a toast or changes the artwork count held in
 * topInfoViewModel. Other components reach the pager through the ability registered against the
 * activity scope.
 */
package com.fenleza.business.home.topic.detail.assem

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.topic.kotlin.Topic
import com.fenleza.business.home.R
import com.fenleza.business.home.topic.detail.TopicDetailActivity
import com.fenleza.business.home.topic.detail.TopicDetailHierarchyData
import com.fenleza.business.home.topic.detail.adapter.TopicDetailViewPagerAdapter
import com.fenleza.business.home.topic.detail.fragment.TopicListAbility
import com.fenleza.business.home.topic.detail.tracking.TopicClickReporter
import com.fenleza.business.home.topic.detail.viewmodel.AbsTopicListViewModel
import com.fenleza.business.home.topic.detail.viewmodel.TopicDetailTopInfoViewModel
import com.fenleza.business.home.topic.detail.viewmodel.TopicHotListViewModel
import com.fenleza.business.home.topic.detail.viewmodel.TopicNewListViewModel
import com.fenleza.fly.roma.HomeSchemaModel
import com.fenleza.fly.roma.PublishActivitySchemaModel
import com.fenleza.fly.roma.SourceAnimElement
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.assemViewModel
import com.bytedance.assem.arch.extensions.lazyFromAssemNoProvider
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.context
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.livedatabus.artwork.DeleteArtworkSuccessEvent
import com.bytedance.flow.butterfly.livedatabus.artwork.UpdateArtworkSuccessEvent
import com.bytedance.flow.butterfly.livedatabus.event.PublishBackHomeEvent
import com.bytedance.flow.butterfly.livedatabus.observeEvent
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.provider.ProviderExtensions
import com.bytedance.tux.toast.ToastBuilder2
import com.bytedance.tux.util.resolveColor
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TopicDetailContentViewPagerAssem : UIContentAssem(), TopicDetailContentViewPagerAbility {
    
    // UI组件
    private var viewPager: ViewPager2? = null
    private var tabLayout: TabLayout? = null
    private var publishView: View? = null
    
    // 适配器和片段
    private var pagerAdapter: TopicDetailViewPagerAdapter? = null
    /**
     * Both start null. Tab selection events set them, and ensureFragments falls back to cached
     * pages 0 and 1. handlePublishArtworkData compares adapter fragments against selectedFragment
     * to decide which list may add items or change the count.
     */
    private var selectedFragment: TopicListAbility? = null
    private var unselectedFragment: TopicListAbility? = null
    
    // 数据委托
    private val topicData: TopicDetailHierarchyData? by DeferredValue(
        true,
        lazyFromAssemNoProvider(TopicDetailHierarchyData::class.java, "topic_hierarchy_data_key")
    )
    
    /**
     * Null when no hierarchy data was supplied, in which case the list view model keys and the
     * publish route receive a null id or topic.
     */
    private val topic: Topic? get() = topicData?.topic
    
    /**
     * Keyed by topic id, so each topic gets its own list state. A null id still yields a key. The
     * list lives in the activity's store, where the tab's list assem takes the same one.
     */
    private val newListViewModel: TopicNewListViewModel by assemViewModel(
        TopicNewListViewModel::class,
        AssemVMScope.Activity,
        { TopicNewListViewModel.getCacheKey(topic?.id) }
    )
    
    // 热门列表视图模型延迟初始化
    private val hotListViewModel: TopicHotListViewModel by assemViewModel(
        TopicHotListViewModel::class,
        AssemVMScope.Activity,
        { TopicHotListViewModel.getCacheKey(topic?.id) }
    )
    
    // 顶部信息视图模型延迟初始化
    private val topInfoViewModel: TopicDetailTopInfoViewModel by assemViewModel(TopicDetailTopInfoViewModel::class, AssemVMScope.Activity)
    
    // 视图缓存
    var viewCache = mutableMapOf<Int, View>()
    
    override fun onViewCreated(rootView: View) {
        super.onViewCreated(rootView)
        
        subscribeLiveData()
        registerAbility()
        initViews(rootView)
        setupViewPager()
        setupTabListener()
        setupPublishButton()
        // Comes last because TabLayoutMediator.attach needs the ViewPager2 adapter set by
        // setupViewPager, and configureTabView reads pagerAdapter. The tab listener, added
        // earlier, then also sees the selection the mediator makes while filling the tabs.
        attachTabMediator()
    }
    
    override fun onDestroy() {
        super.onDestroy()
        val activity = AssemProviderUtils.getActivity(this)
        // Uses the same activity scope as registerAbility; with no activity the scope is null in
        // both places.
        AssemProviderUtils.unregisterAbility(
            activity?.let { ProviderExtensions.scopeOf(it) },
            TopicDetailContentViewPagerAbility::class.java
        )
    }
    
    /**
     * 初始化视图
     * @param rootView 根视图
     */
    private fun initViews(rootView: View) {
        viewPager = rootView.findViewById(R.id.viewpager)
        tabLayout = rootView.findViewById(R.id.tab_layout)
        publishView = rootView.findViewById(R.id.btn_publish)
    }
    
    /**
     * 订阅LiveData
     */
    private fun subscribeLiveData() {
        // Each subscription is bound to this assem's lifecycle. All three events go to the same
        // handler. The second argument says whether this is the topmost topic detail page, which
        // decides whether list changes may animate.
        observeEvent(
            PublishBackHomeEvent::class.java, 
            this as LifecycleOwner
        ) {
            publishArtworkSuccess(it.model, isTopTopicDetailActivity())
        }
        
        observeEvent(
            DeleteArtworkSuccessEvent::class.java, 
            this as LifecycleOwner
        ) {
            publishArtworkSuccess(it.schemaModel, isTopTopicDetailActivity())
        }
        
        observeEvent(
            UpdateArtworkSuccessEvent::class.java, 
            this as LifecycleOwner
        ) {
            publishArtworkSuccess(it.schemaModel, isTopTopicDetailActivity())
        }
    }
    
    /**
     * 注册能力
     */
    private fun registerAbility() {
        val activity = AssemProviderUtils.getActivity(this)
        // The ability is keyed by the activity. onDestroy must unregister it with the same key.
        AssemProviderUtils.registerAbility(
            activity?.let { ProviderExtensions.scopeOf(it) },
            this,
            TopicDetailContentViewPagerAbility::class.java
        )
    }
    
    /**
     * 设置ViewPager
     */
    private fun setupViewPager() {
        val activity = AssemProviderUtils.getActivity(this) ?: return
        
        // Returning here leaves pagerAdapter null, and later code reads it only through safe
        // calls.
        if (activity.isDestroyed || activity.isFinishing) return
        
        viewPager?.run {
            // Keeps one neighbouring page alive beside the current one, so the other tab's
            // fragment can stay cached while off screen.
            offscreenPageLimit = 1
            // The fragments belong to the activity's fragment manager and lifecycle.
            adapter = TopicDetailViewPagerAdapter(
                activity.supportFragmentManager, 
                activity.lifecycle
            ).also { adapter -> pagerAdapter = adapter }
        }
    }
    
    /**
     * 设置Tab监听器
     */
    private fun setupTabListener() {
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                handleTabReselected(tab)
            }
            
            override fun onTabSelected(tab: TabLayout.Tab) {
                handleTabSelected(tab, true)
            }
            
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                handleTabSelected(tab, false)
            }
        })
    }
    
    /**
     * 关联Tab和ViewPager
     */
    private fun attachTabMediator() {
        val tab = tabLayout ?: return
        val pager = viewPager ?: return
        
        // The two flags turn on auto-refresh, so tabs are rebuilt when the adapter's data changes,
        // and smooth scrolling when a tab is tapped.
        TabLayoutMediator(tab, pager, true, true) { customTab, position ->
            configureTabView(tab, customTab, position)
        }.attach()
    }
    
    /**
     * 配置Tab视图
     * @param tabLayout Tab布局
     * @param customTab 自定义Tab
     * @param position 位置
     */
    private fun configureTabView(
        tabLayout: TabLayout, 
        customTab: TabLayout.Tab, 
        position: Int
    ) {
        // If the adapter has no tab for this position, the tab keeps no custom view, and
        // handleTabSelected then finds no title or indicator to style.
        pagerAdapter?.getTab(position)?.let { fragment ->
            customTab.customView = LayoutInflater
                .from(customTab.view.context)
                .inflate(R.layout.item_topic_detail_tab, tabLayout, false)
                .also { view ->
                    view.findViewById<TextView>(R.id.tabTextView)?.text = fragment.tabName
                }
        }
    }
    
    /**
     * 设置发布按钮
     */
    private fun setupPublishButton() {
        // Debounced so rapid repeated taps do not each start the publish flow.
        publishView?.setDebouncedClickListener {
            handlePublishClick()
        }
    }
    
    /**
     * 处理作品发布成功事件
     * @param schemaModel 首页模式模型
     */
    fun publishArtworkSuccess(
        schemaModel: HomeSchemaModel, 
        isFirstPublish: Boolean
    ) {
        // Work starts on a background dispatcher and switches to the main thread for list changes;
        // lifecycleScope cancels it when this assem's lifecycle ends. An event without an artwork
        // or a source animation element is dropped.
        lifecycleScope.launch(Dispatchers.Default) {
            val publishArtwork = schemaModel.publishArtwork ?: return@launch
            val sourceAnimElement = schemaModel.sourceAnimElement ?: return@launch
            // This is separate from the isFirstPublish parameter. The flag from the event only
            // reaches addItemWithTransitionAnim, while the parameter (whether this is the topmost
            // topic page) chooses between animated and plain changes.
            val bool = schemaModel.isFirstPublish
            ensureFragments()
            
            withContext(Dispatchers.Main) {
                // Popular runs before latest. Each call checks whether its own fragment is the
                // selected one, so for an artwork new to this topic only the visible tab's list
                // inserts it.
                handlePublishArtworkData(
                    publishArtwork, 
                    hotListViewModel,
                    "popular",
                    isFirstPublish,
                    sourceAnimElement,
                    bool
                )
                
                handlePublishArtworkData(
                    publishArtwork, 
                    newListViewModel,
                    "latest",
                    isFirstPublish,
                    sourceAnimElement,
                    bool
                )
            }
        }
    }
    
    /**
     * 通知各列表移除对应数据
     */
    fun updateSelectedTopic(topicId: Long?, animate: Boolean) {
        // Resolves the fragments first, so a call before any tab event still reaches pages 0 and
        // 1. Only the selected list may animate; the other updates without animation. The count
        // drops once per call.
        ensureFragments()
        selectedFragment?.updateAnimator(topicId, animate)
        unselectedFragment?.updateAnimator(topicId, false)
        topInfoViewModel.decrementArtworkCount()
    }
    
    /**
     * 处理发布点击事件
     */
    private fun handlePublishClick() {
        val activity = AssemProviderUtils.getActivity(this) ?: return
        
        // The publish page goes back here (not home) once it has published.
        PublishActivitySchemaModel(
            enterType = PublishActivitySchemaModel.EnterType.WithOutRecord,
            topic = topic,
            isBack = true
        ).routeModel(hostContext() ?: context())
        
        // Reported after routing starts, using the activity found above.
        TopicClickReporter.reportStartPublish(activity)
    }
    
    /**
     * 确保Fragment已初始化
     */
    private fun ensureFragments() {
        // Only empty slots are filled, so fragments set by tab events are kept. Page 0 counts as
        // selected and page 1 as unselected, matching ViewPager2 starting on its first page.
        if (selectedFragment == null) {
            selectedFragment = pagerAdapter?.getCachedFragment(0)
        }
        
        if (unselectedFragment == null) {
            unselectedFragment = pagerAdapter?.getCachedFragment(1)
        }
    }
    
    /**
     * 处理Tab重选事件
     * @param tab Tab
     */
    private fun handleTabReselected(tab: TabLayout.Tab?) {
        val position = tab?.position
        // Tapping the current tab again forwards onPageReselected to that page's fragment, if it
        // has been created.
        pagerAdapter?.getCachedFragment(position)?.onPageReselected()
    }
    
    /**
     * 处理Tab选择事件
     * @param tab Tab
     * @param isSelected 是否选中
     */
    private fun handleTabSelected(tab: TabLayout.Tab?, isSelected: Boolean) {
        val tabTitle = tab?.customView?.findViewById<TextView>(R.id.tabTextView)
        val tabIndicator = tab?.customView?.findViewById<View>(R.id.indicator)
        val position = tab?.position
        
        if (isSelected) {
            tabIndicator?.visible()
            // A missing context or colour returns early. That also skips the fragment callback and
            // the selectedFragment update below, although the indicator has already been shown.
            val context = hostContext() ?: return
            val color = context.resolveColor(R.attr.topicTabSelectedTextColor) ?: return
                
            tabTitle?.setTextColor(color)
            val fragment = pagerAdapter?.getCachedFragment(position)
            fragment?.onPageSelected()
            // Recorded so that later publish events know which list is on screen.
            selectedFragment = fragment
        } else {
            tabIndicator?.gone()
            val context = hostContext() ?: return
            val color = context.resolveColor(R.attr.topicTabUnselectedTextColor) ?: return
                
            tabTitle?.setTextColor(color)
            val fragment = pagerAdapter?.getCachedFragment(position)
            fragment?.onPageUnselected()
            unselectedFragment = fragment
        }
    }
    
    /**
     * 处理作品发布成功事件
     * @param artwork 作品
     * @param viewModel 视图模型
     * @param orderType 排序类型
     * @param sourceAnimElement 源动画元素
     * @param bool 是否是首次发布
     */
    private suspend fun handlePublishArtworkData(
        artwork: Artwork,
        viewModel: AbsTopicListViewModel,
        orderType: String,
        isFirstPublish: Boolean,
        sourceAnimElement: SourceAnimElement,
        bool: Boolean
    ) {
        // index is -1 when the artwork is not among the loaded ArtworkItem rows, and null when no
        // list is loaded; both count as not loaded. Rows are matched by artwork id.
        val list = viewModel.currentState().list
        val index = list?.indexOfFirst {
            it is ArtworkItem && it.artwork?.baseInfo?.artworkId == artwork.baseInfo?.artworkId
        }
        
        val currentTopic = topic
        // True only if the artwork still carries this page's topic id; a null topic or a null
        // topic list gives false.
        val ifTopicExist = artwork.extraInfo.topics?.any { 
            currentTopic != null && it.id == currentTopic.id 
        } ?: false
        
        val fragment = pagerAdapter?.getFragmentByTabId(orderType)
        
        // Example: the page is topmost, the latest tab is selected, and an artwork newly tagged
        // with this topic is absent from both lists. The popular call skips it, then the latest
        // call adds it with the transition and the count rises by one. A loaded artwork is
        // replaced in place in either list, with no count change.
        if (ifTopicExist) {  // 话题在作品详情里面存在
            if (index != null && index >= 0) {  // 作品在已加载的数据里面
                viewModel.replaceArtwork(artwork)
            } else {  // 作品不在已加载的数据里面
                if (fragment == selectedFragment) {
                    if (isFirstPublish) {
                        fragment?.addItemWithTransitionAnim(artwork, sourceAnimElement, bool)
                    } else {
                        fragment?.addItem(artwork)
                    }
                    topInfoViewModel.incrementArtworkCount()
                }
            }
        } else {  // 移除话题之后，在话题列表里面移除该作品
            // The topic was removed from a loaded artwork. Each list drops it through
            // updateAnimator, animated only on the selected list of the topmost page, and only the
            // selected list lowers the count.
            if (index != null && index >= 0) {  // 作品存在于该话题列表里面，删除
                if (isFirstPublish && fragment == selectedFragment) {
                    fragment?.updateAnimator(artwork.baseInfo.artworkId, true)
                } else {
                    fragment?.updateAnimator(artwork.baseInfo.artworkId, false)
                }
                
                if (fragment == selectedFragment) {
                    topInfoViewModel.decrementArtworkCount()
                }
            } else {  // 作品不在列表里，弹出提示
                // The artwork is neither loaded nor tagged with this topic, and only the selected
                // list's call shows the toast.
                if (fragment == selectedFragment) {
                    withContext(Dispatchers.Main) {
                        val activity = AssemProviderUtils.getActivity(this@TopicDetailContentViewPagerAssem)
                            ?: return@withContext
                        ToastBuilder2(activity).setText(activity.getString(R.string.topic_detail_publish_toast)).show()
                    }
                }
            }
        }
    }
    
    /**
     * 栈中最上层的话题详情页是否为当前页面
     */
    private fun isTopTopicDetailActivity(): Boolean {
        // Walks the list from its end, treated as the top. The first TopicDetailActivity met
        // decides: it gives true if it is this assem's activity; otherwise meeting a second one
        // returns false, and so does finishing the loop. Example: the stack is [home, topic A,
        // publish, topic B] and this assem belongs to A. B is met first and recorded, then A
        // returns false. If this assem belongs to B, the first step returns true.
        val activities = ActivityStack.getActivityList()
        var topActivity: TopicDetailActivity? = null
        for (index in activities.size - 1 downTo 0) {
            if (activities[index] is TopicDetailActivity) {
                val activity = activities[index] as TopicDetailActivity
                if (topActivity != null) {
                    return false
                }
                if (activity === AssemProviderUtils.getActivity(this)) {
                    return true
                }
                topActivity = activity
            }
        }
        return false
    }

}
