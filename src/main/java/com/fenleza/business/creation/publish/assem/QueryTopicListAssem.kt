/*
 * Shows topic search results in a PowerList and reports which topic the user picks and which
 * topics were seen. searchTopics passes the query text to a fragment-scoped
 * QueryTopicListViewModel, which feeds the list, while an activity-scoped PublishContentViewModel
 * supplies the publish state used in event payloads. onViewCreated subscribes to the view model,
 * registers this assem as QueryTopicListAbility on the host fragment's provider, and binds
 * exposure tracking. When selectedTopic becomes non-null it goes to QueryAssemHostAbility, and
 * onDestroy undoes the registration and scroll listener.
 */
package com.fenleza.business.creation.publish.assem

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import butterfly.api.common.topic.kotlin.Topic
import com.fenleza.business.creation.publish.PublishResources
import com.fenleza.business.creation.publish.TopicQueryFragment
import com.fenleza.business.creation.publish.ability.QueryAssemHostAbility
import com.fenleza.business.creation.publish.ability.QueryTopicInputAbility
import com.fenleza.business.creation.publish.ability.QueryTopicListAbility
import com.fenleza.business.creation.publish.cell.QueryTopicCell
import com.fenleza.business.creation.publish.cell.TopicItem
import com.fenleza.business.creation.publish.model.QueryTopicListState
import com.fenleza.business.creation.publish.util.buildPublishJson
import com.fenleza.business.creation.publish.util.trackEvent
import com.fenleza.business.creation.publish.viewmodel.PublishContentViewModel
import com.fenleza.business.creation.publish.viewmodel.QueryTopicListViewModel
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.lazyFromAssem
import com.bytedance.assem.arch.extensions.assemViewModelInternal
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.assem.provider.getHostFragment
import com.bytedance.ext_power_list.AssemListViewModel
import com.bytedance.ext_power_list.UIListContentAssem
import com.bytedance.flow.butterfly.keyboard.KeyboardUtil
import com.bytedance.flow.butterfly.mob.ExposureHelper
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.ies.powerlist.page.config.PageConfig
import com.bytedance.provider.getProvider
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import org.json.JSONObject

class QueryTopicListAssem : UIListContentAssem(), QueryTopicListAbility {

    /**
     * MOB 埋点统一管理
     */
    private val mobTracker by lazy {
        // Created lazily on first use, which is the bind call in setupExposureTracking during
        // onViewCreated.
        ExposureHelper(this, "topic_list")
    }

    private val params by DeferredValue(
        true,
        lazyFromAssem(TopicQueryFragment.QueryParams::class.java, "query_params")
    )
    /**
     * The non-null assertion requires the layout to contain topic_list. scrollListener is declared
     * below, so this property must stay lazy: building it during construction would attach a
     * listener that is not yet initialized.
     */
    override val list: PowerList by lazy {
        containerView.findViewById<PowerList>(PublishResources.PublishViewIds.topic_list)!!.apply {
            setItemAnimator(null)
            setHasFixedSize(true)
            registerCells(QueryTopicCell::class.java)
            addOnScrollListener(scrollListener)
        }
    }
    /**
     * Scoped to the host fragment under the key "assem_" plus the class name. It also drives list
     * paging through getListViewModel.
     */
    val topicViewModel: QueryTopicListViewModel by assemViewModelInternal(
        QueryTopicListViewModel::class,
        AssemVMScope.Fragment,
        { "assem_" + QueryTopicListViewModel::class.java.name },
        { this },
        null
    )
    /**
     * Scoped to the activity. It is read only by topicToJson, for the publish state and artwork.
     */
    val contentViewModel: PublishContentViewModel by assemViewModelInternal(
        PublishContentViewModel::class,
        AssemVMScope.Activity,
        { "assem_" + PublishContentViewModel::class.java.name },
        { this },
        null
    )

    /**
     * When a drag or fling settles, it hides the keyboard of the topic input field that
     * QueryTopicInputAbility provides. If no such ability is registered, editText is null.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    val ability = AssemProviderUtils.getAbility(
                        AssemProviderUtils.getProvider(this@QueryTopicListAssem),
                        QueryTopicInputAbility::class.java,
                        null
                    )
                    val editText = ability?.getTopicInput()

                    // Runs on the main thread after 100 ms inside lifecycleScope, so a pending
                    // hide is dropped once the lifecycle ends.
                    lifecycleScope.launchSafely(Dispatchers.Main) {
                        delay(100)
                        KeyboardUtil.hideKeyboard(AssemProviderUtils.getContext(this@QueryTopicListAssem), editText)
                    }
                }
            }

        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        }
    }

    /**
     * Only updates the query; fetching and list refresh are left to the view model.
     */
    override fun searchTopics(query: String) {
        topicViewModel.updateQuery(query)
    }

    override fun createPageConfig(): PageConfig {
        return PageConfig().apply {
            preloadSize = 2
        }
    }
    /**
     * Tells the list base class to load and page its data through topicViewModel.
     */
    override fun getListViewModel(): AssemListViewModel<*, *, *> = topicViewModel

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // This does nothing. The order only matters in that abilities and tracking are set up
        // after the base view setup.
        hookEmptyLayout()

        // 初始化观察者
        observeViewModels()

        // 注册 Ability
        registerAbility()

        // 设置曝光监听
        setupExposureTracking()
    }

    /**
     * Exposure is keyed by topic id string, looked up by adapter position in the current list
     * state.
     */
    private fun setupExposureTracking() {
        // 使用 ExposureHelper 绑定曝光监听
        mobTracker.bind(
            recyclerView = containerView.findViewById<PowerList>(PublishResources.PublishViewIds.topic_list),
            idProvider = { position ->
                val currentList = topicViewModel.listState.list
                val item = currentList?.getOrNull(position)
                if (item is TopicItem) {
                    // For example, a TopicItem whose topic id is 42 gives "42". Non-topic cells
                    // and out-of-range positions give an empty string.
                    item.topic.id.toString()
                } else {
                    ""
                }
            },
            screenReporter = { exposedIds, _, _ ->
                // 根据曝光的ID获取对应的TopicItem
                val exposedItems = exposedIds.mapNotNull { topicId ->
                    val currentList = topicViewModel.listState.list
                    // Linear search per exposed id. Ids no longer in the list, such as after a new
                    // query, are dropped by mapNotNull and produce no event.
                    currentList?.find { item ->
                        item is TopicItem && item.topic.id.toString() == topicId
                    } as? TopicItem
                }

                exposedItems.forEach { topicItem ->
                    trackEvent(
                        "expose_candidate_topic",
                        topicToJson(topicItem.topic),
                        AssemProviderUtils.getContext(this)
                    )
                }

            }
        )
    }

    private fun hookEmptyLayout() {
    }

    private fun observeViewModels() {
        // 观察加载状态
        topicViewModel.asyncSubscribe(QueryTopicListState::refreshState) {
        }

        // 观察选中的话题
        topicViewModel.selectSubscribe(
            QueryTopicListState::selectedTopic
        ) { topic ->
            if (topic != null) {
                // 通知宿主选中的话题
                val ability = AssemProviderUtils.getAbility(AssemProviderUtils.getProvider(this), QueryAssemHostAbility::class.java, null)
                // A null selection is ignored, so clearing the selection does not notify the host.
                ability?.setTopic(topic)
            }
        }
    }



    private fun registerAbility() {
        // If there is no host fragment or provider, registration is silently skipped, and so is
        // the matching unregister.
        getHostFragment(this)?.getProvider()?.let {
            AssemProviderUtils.register(it, this, QueryTopicListAbility::class.java)
        }
    }

    private fun unregisterAbility() {
        getHostFragment(this)?.getProvider()?.let {
            AssemProviderUtils.unregister(it, QueryTopicListAbility::class.java)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters so other assems stop reaching this instance through the provider after it is
        // destroyed.
        unregisterAbility()
        containerView.findViewById<PowerList>(PublishResources.PublishViewIds.topic_list)
            ?.removeOnScrollListener(scrollListener)
    }

    /**
     * Builds the shared event payload from publish state, artwork and topic, then adds the current
     * query and the topic's position.
     */
    override fun topicToJson(topic: Topic?): JSONObject {
        val json = buildPublishJson(
            contentViewModel.getState(),
            contentViewModel.artwork,
            topic
        )
        json.put("search_words", topicViewModel.query)
        topic?.let {
            json.put(
                "topic_pos",
                topicViewModel.listState.list?.filterIsInstance<TopicItem>()?.indexOfFirst { topic.id == it.topic.id }
                    ?: 0)
        }
        return json
    }

}
