package com.fenleza.business.home.topic.detail.assem

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.topic.kotlin.Topic
import com.fenleza.business.home.R
import com.fenleza.business.home.topic.detail.TopicDetailActivity
import com.fenleza.business.home.topic.detail.TopicHierarchyData
import com.fenleza.business.home.topic.detail.adapter.TopicDetailViewPagerAdapter
import com.fenleza.business.home.topic.detail.fragment.TopicListFragment
import com.fenleza.business.home.topic.detail.report.TopicDetailReporter
import com.fenleza.business.home.topic.detail.viewmodel.AbsTopicListViewModel
import com.fenleza.business.home.topic.detail.viewmodel.TopicDetailTopInfoViewModel
import com.fenleza.business.home.topic.detail.viewmodel.TopicHotListViewModel
import com.fenleza.business.home.topic.detail.viewmodel.TopicNewListViewModel
import com.fenleza.fly.roma.HomeSchemaModel
import com.fenleza.fly.roma.PublishActivitySchemaModel
import com.fenleza.fly.roma.SourceAnimElement
import com.bytedance.assem.arch.extensions.assemViewModelInternal
import com.bytedance.assem.arch.extensions.getAssemServiceStoreProducer
import com.bytedance.assem.arch.extensions.getDispatcherFactoryProducer
import com.bytedance.assem.arch.extensions.getHierarchyDataVScopeProducer
import com.bytedance.assem.arch.extensions.getLifecycleOwnerProducer
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.common.getGlobalContext
import com.bytedance.flow.butterfly.extensions.click
import com.bytedance.flow.butterfly.extensions.goneOrVisible
import com.bytedance.flow.butterfly.extensions.visibleOrGone
import com.bytedance.flow.butterfly.feed.FeedState
import com.bytedance.flow.butterfly.feed.cell.ArtworkCell
import com.bytedance.flow.butterfly.livedatabus.LiveDataBus
import com.bytedance.flow.butterfly.livedatabus.artwork.DeleteArtworkSuccessEvent
import com.bytedance.flow.butterfly.livedatabus.artwork.UpdateArtworkSuccessEvent
import com.bytedance.flow.butterfly.livedatabus.publish.PublishArtworkSuccessEvent
import com.bytedance.flow.butterfly.scheme.ButterflyScheme
import com.bytedance.flow.butterfly.utils.AbilityUtils
import com.bytedance.tux.toast.i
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
    private var selectedFragment: TopicListFragment? = null
    private var unselectedFragment: TopicListFragment? = null
    
    // 数据委托
    private val topicData: TopicHierarchyData? by com.bytedance.assem.arch.extensions.g(
        aj(),
        com.bytedance.assem.arch.extensions.e.b(this, TopicHierarchyData::class.java, "topic_hierarchy_data_key")
    )
    
    private val topic: Topic? get() = topicData?.topicInfo
    
    /**
     * Keyed by topic id, so each topic gets its own list state. A null id still yields a key.
     */
    private val newListViewModel: TopicNewListViewModel by com.bytedance.assem.a.b_2(
        TopicNewListViewModel::class,
        { TopicNewListViewModel.buildKey(topic?.id) },
        getDispatcherFactoryProducer(),
        getLifecycleOwnerProducer(this as LifecycleOwner),
        com.bytedance.assem.a.a_2.a(this as? HasDefaultViewModelProviderFactory),
        { this },
        { U().a() },
        getAssemServiceStoreProducer(this, true),
        getHierarchyDataVScopeProducer(this)
    )
    
    // 热门列表视图模型延迟初始化
    private val hotListViewModel: TopicHotListViewModel by com.bytedance.assem.a.b_2(
        TopicHotListViewModel::class,
        { TopicHotListViewModel.buildKey(topic?.id) },
        getDispatcherFactoryProducer(),
        getLifecycleOwnerProducer(this as LifecycleOwner),
        com.bytedance.assem.a.a_2.a(this as? HasDefaultViewModelProviderFactory),
        { this },
        { U().a() },
        getAssemServiceStoreProducer(this, true),
        getHierarchyDataVScopeProducer(this)
    )
    
    // 顶部信息视图模型延迟初始化
    private val topInfoViewModel: TopicDetailTopInfoViewModel by TopicDetailTopInfoViewModel::class.let { viewModelClass ->
        assemViewModelInternal(
            this,
            viewModelClass,
            com.bytedance.assem.arch.viewModel.g.a_2,
            { "assem_" + viewModelClass.java.name },
            { this },
            null
        )
    }
    
    // 视图缓存
    var viewCache = mutableMapOf<Int, View>()
    
    override fun a(rootView: View) {
        super.a(rootView)
        
        // Order matters here. Views are looked up before the pager setup, and the adapter is set
        // before the mediator, which needs it.
        subscribeLiveData()
        registerAbility()
        initViews(rootView)
        setupViewPager()
        setupTabListener()
        setupPublishButton()
        attachTabMediator()
    }
    
    override fun I_() {
        super.I_()
        val activity = com.bytedance.assem.provider.e.c(this)
        // Undoes registerAbility, so that no one calls this assem once it is gone.
        AbilityUtils.unregister(
            TopicDetailContentViewPagerAbility::class,
            activity?.let { com.bytedance.provider.f.a(it) }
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
        // Publish, delete and update events all go through publishArtworkSuccess. The observers
        // stop with this assem's lifecycle.
        LiveDataBus.observeEvent(
            PublishArtworkSuccessEvent::class.java, 
            this as LifecycleOwner
        ) {
            publishArtworkSuccess(it.schemaModel, isTopTopicDetailActivity())
        }
        
        LiveDataBus.observeEvent(
            DeleteArtworkSuccessEvent::class.java, 
            this as LifecycleOwner
        ) {
            publishArtworkSuccess(it.schemaModel, isTopTopicDetailActivity())
        }
        
        LiveDataBus.observeEvent(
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
        val activity = com.bytedance.assem.provider.e.c(this)
        // The ability is keyed by the activity. I_ must unregister it with the same key.
        AbilityUtils.register(
            TopicDetailContentViewPagerAbility::class,
            activity?.let { com.bytedance.provider.f.a(it) },
            this
        )
    }
    
    /**
     * 设置ViewPager
     */
    private fun setupViewPager() {
        val activity = com.bytedance.assem.provider.e.c(this) ?: return
        
        // Fragment transactions on a destroyed or finishing activity are not allowed, so the pager
        // is left empty.
        if (activity.isDestroyed || activity.isFinishing) return
        
        viewPager?.run {
            // With two tabs this keeps both pages alive, so getFragment(1) can return the
            // unselected list.
            offscreenPageLimit = 1
            // Fragments belong to the activity's fragment manager and lifecycle, not to this
            // assem.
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
        
        // The mediator reads the adapter and calls configureTabView, so it must be attached after
        // setupViewPager. The tab listener is added first so the tab auto-selected as tabs are
        // added gets its selected style. The two flags are autoRefresh and smoothScroll.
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
        // The tab keeps the default view when the adapter has no item at this position. Inflating
        // with attachToRoot false lets TabLayout add the view itself.
        pagerAdapter?.getTabItem(position)?.let { fragment ->
            customTab.customView = LayoutInflater
                .from(customTab.view.context)
                .inflate(R.layout.item_topic_detail_tab, tabLayout, false)
                .also { view ->
                    view.findViewById<TextView>(R.id.tabTextView)?.text = fragment.title
                }
        }
    }
    
    /**
     * 设置发布按钮
     */
    private fun setupPublishButton() {
        publishView?.click {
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
        // Runs off the main thread and returns silently if the model has no artwork or no source
        // anim element. List changes are then applied on Main, the hot list first and then the
        // latest list.
        lifecycleScope.launch(Dispatchers.Default) {
            val publishArtwork = schemaModel.publishArtwork ?: return@launch
            val sourceAnimElement = schemaModel.sourceAnimElement ?: return@launch
            val bool = schemaModel.isFirstPublish
            // Takes the tabs at positions 0 and 1 as defaults when no tab event has set the
            // selected or unselected fragment yet.
            ensureFragments()
            
            withContext(Dispatchers.Main) {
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
        // Only the visible list may animate the removal. The hidden list removes the item without
        // animation.
        ensureFragments()
        selectedFragment?.removeArtwork(topicId, animate)
        unselectedFragment?.removeArtwork(topicId, false)
        topInfoViewModel.onArtworkRemoved()
    }
    
    /**
     * 处理发布点击事件
     */
    private fun handlePublishClick() {
        val activity = com.bytedance.assem.provider.e.c(this) ?: return
        
        ButterflyScheme.publish(
            PublishActivitySchemaModel(
                enterType = PublishActivitySchemaModel.EnterType.WithOutRecord,
                mTopicInfo = topic,
                fromTopicDetail = true
            ),
            R() ?: getGlobalContext()
        )
        
        TopicDetailReporter.reportPublishClick(activity)
    }
    
    /**
     * 确保Fragment已初始化
     */
    private fun ensureFragments() {
        if (selectedFragment == null) {
            selectedFragment = pagerAdapter?.getFragment(0)
        }
        
        if (unselectedFragment == null) {
            unselectedFragment = pagerAdapter?.getFragment(1)
        }
    }
    
    /**
     * 处理Tab重选事件
     * @param tab Tab
     */
    private fun handleTabReselected(tab: TabLayout.Tab?) {
        val position = tab?.position
        // A null tab gives a null position, which is passed to getFragment as is.
        pagerAdapter?.getFragment(position)?.onPageReselected()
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
            // The indicator, the text color and the fragment callback move together, and the
            // tracked selected fragment follows the tab. If no context or color can be resolved,
            // nothing after that step runs.
            tabIndicator?.visibleOrGone()
            val context = R() ?: return
            val color = com.bytedance.tux.g.c_2.b(
                context, R.attr.topicTabSelectedTextColor
            ) ?: return
                
            tabTitle?.setTextColor(color)
            val fragment = pagerAdapter?.getFragment(position)
            fragment?.onPageSelected()
            selectedFragment = fragment
        } else {
            tabIndicator?.goneOrVisible()
            val context = R() ?: return
            val color = com.bytedance.tux.g.c_2.b(
                context, R.attr.topicTabUnselectedTextColor
            ) ?: return
                
            tabTitle?.setTextColor(color)
            val fragment = pagerAdapter?.getFragment(position)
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
        // This cast throws if the view model's state is not a FeedState.
        val list = (viewModel.currentState() as FeedState).list
        // This is -1 when the artwork is not loaded in this list, and null when the list itself is
        // null. Both count as "not in list" below.
        val index = list?.indexOfFirst {
            it is ArtworkCell && it.data?.baseInfo?.artworkId == artwork.baseInfo?.artworkId
        }
        
        val currentTopic = topic
        // This is false when this page has no topic, so the artwork is treated as having left the
        // topic.
        val ifTopicExist = artwork.extraInfo.topics?.any { 
            currentTopic != null && it.id == currentTopic.id 
        } ?: false
        
        val fragment = pagerAdapter?.getFragmentByType(orderType)
        
        if (ifTopicExist) {  // 话题在作品详情里面存在
            if (index != null && index >= 0) {  // 作品在已加载的数据里面
                viewModel.updateArtwork(artwork)
            } else {  // 作品不在已加载的数据里面
                // New artworks are inserted only into the list on screen, and only that list bumps
                // the top-info count. The other list shows the artwork only if it was already
                // loaded.
                if (fragment == selectedFragment) {
                    if (isFirstPublish) {
                        fragment?.insertArtworkWithAnim(artwork, sourceAnimElement, bool)
                    } else {
                        fragment?.insertArtwork(artwork)
                    }
                    topInfoViewModel.onArtworkAdded()
                }
            }
        } else {  // 移除话题之后，在话题列表里面移除该作品
            if (index != null && index >= 0) {  // 作品存在于该话题列表里面，删除
                // The removal animates only on the topmost detail page and for the list on screen.
                if (isFirstPublish && fragment == selectedFragment) {
                    fragment?.removeArtwork(artwork.baseInfo.artworkId, true)
                } else {
                    fragment?.removeArtwork(artwork.baseInfo.artworkId, false)
                }
                
                if (fragment == selectedFragment) {
                    topInfoViewModel.onArtworkRemoved()
                }
            } else {  // 作品不在列表里，弹出提示
                // The toast shows only for the visible list, so one event produces at most one
                // toast.
                if (fragment == selectedFragment) {
                    withContext(Dispatchers.Main) {
                        val activity = com.bytedance.assem.provider.e.c(this@TopicDetailContentViewPagerAssem)
                            ?: return@withContext
                        i(activity).a(activity.getString(R.string.topic_detail_publish_toast)).a()
                    }
                }
            }
        }
    }
    
    /**
     * 栈中最上层的话题详情页是否为当前页面
     */
    private fun isTopTopicDetailActivity(): Boolean {
        // Walks the stack from the top down and stops at the first TopicDetailActivity. The result
        // is true only when that topmost TopicDetailActivity is this assem's own activity; any
        // lower detail page gets false, so only the page in front animates its list changes.
        val activities = ActivityStack.getActivities()
        var topActivity: TopicDetailActivity? = null
        for (index in activities.size - 1 downTo 0) {
            if (activities[index] is TopicDetailActivity) {
                val activity = activities[index] as TopicDetailActivity
                if (topActivity != null) {
                    return false
                }
                if (activity === com.bytedance.assem.provider.e.c(this)) {
                    return true
                }
                topActivity = activity
            }
        }
        return false
    }

}
