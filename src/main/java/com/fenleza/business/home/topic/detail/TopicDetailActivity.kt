package com.fenleza.business.home.topic.detail

import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.flow.butterfly.gson.GsonFactory
import com.bytedance.flow.butterfly.livedatabus.artwork.ArtworkDetailItemChangedEvent
import com.bytedance.flow.butterfly.livedatabus.observe
import com.bytedance.tux.TuxThemeActivity
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.topic.detail.assem.TopicDetailContentViewPagerAssem
import com.fenleza.business.home.topic.detail.assem.TopicDetailTopInfoAssem
import com.fenleza.fly.roma.TopicDetailModel
import com.google.android.material.appbar.AppBarLayout
import butterfly.api.common.topic.kotlin.Topic

/**
 * topic详情页
 */
class TopicDetailActivity : TuxThemeActivity() {

    /** topic数据 **/
    private var topic: Topic? = null

    private val model: TopicDetailModel? by lazy { intent?.extras?.getSerializable("param_schema_model") as? TopicDetailModel }

    override fun initViews() {
        // Must run before fillTrackParams, which reads topic; reversed, the tracked fields would
        // always be the 0/empty defaults.
        loadTopic()

        fillTrackParams()

        // 事件来源为本页时，折叠topic头部信息
        observe<ArtworkDetailItemChangedEvent> {
            // Only events whose sourcePage equals this instance's toString() collapse the header;
            // events from other pages or instances are ignored.
            if (it?.sourcePage != toString()) return@observe
            findViewById<AppBarLayout>(HomeResources.ViewIds.appBarLayout)?.setExpanded(false, false)
        }
    }

    /**
     * 从路由拿到topic字段
     */
    private fun loadTopic() {
        // Without a "topic" param this returns before assemble, so no assems are set up.
        val param = model?.schemaExtraParams?.get("topic") ?: return
        // Malformed JSON leaves topic null, but the page is still assembled.
        topic = try {
            GsonFactory.getGson().fromJson(param, Topic::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        assemble {
            hierarchyData<TopicDetailHierarchyData> {
                data = TopicDetailHierarchyData(topic)
                name = "topic_hierarchy_data_key"
            }
            uiContentAssem {
                setContentAssem(TopicDetailContentViewPagerAssem::class)
                setTitleBarId(HomeResources.ViewIds.titleBar)
            }
            uiContentAssem {
                setContentAssem(TopicDetailTopInfoAssem::class)
                setTitleBarId(HomeResources.ViewIds.titleBar)
            }
        }
    }

    /**
     * 埋点
     */
    private fun fillTrackParams() {
        stayTimeParams.params.apply {
            put("tab", "popular")
            // A null topic is tracked as count 0 and an empty id and title.
            put("topic_artwork_cnt", topic?.totalArtworkCnt ?: 0L)
            put("topic_id", topic?.id ?: "")
            put("topic_title", topic?.title ?: "")
        }
    }

    override val pageName: String
        get() = "topic"

    override fun layoutId(): Int? = HomeResources.LayoutIds.activityTopicDetail

    companion object
}
