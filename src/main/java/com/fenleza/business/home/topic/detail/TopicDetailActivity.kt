/*
 * Shows a topic's detail page. initViews reads a TopicDetailModel from the intent extras, parses
 * its "topic" JSON entry into a Topic, and passes it to two UI assems through a
 * TopicDetailHierarchyData. The parsed topic then fills the stay-time tracking parameters. The app
 * bar collapses when an artwork-changed event names this activity as its source.
 */
package com.fenleza.business.home.topic.detail

import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.flow.butterfly.gson.GsonFactory
import com.bytedance.flow.butterfly.livedatabus.artwork.ArtworkDetailItemChangedEvent
import com.bytedance.flow.butterfly.livedatabus.observe2
import com.bytedance.tux.TuxThemeActivity
import com.fenleza.business.home.R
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

    /**
     * Read lazily from the "param_schema_model" serializable extra; it is null when the extra is
     * absent or of another type.
     */
    private val model: TopicDetailModel? by lazy { intent?.extras?.getSerializable("param_schema_model") as? TopicDetailModel }

    override fun initViews() {
        // Must run before fillTrackParams, which reads the topic that this call sets.
        loadTopic()

        fillTrackParams()

        // 事件来源为本页时，折叠topic头部信息
        ArtworkDetailItemChangedEvent::class.java.observe2(this) {
            // Only events whose sourcePage equals this activity's toString() value pass, and
            // setExpanded(false, false) then collapses the bar without animation.
            if (it?.sourcePage != toString()) return@observe2
            findViewById<AppBarLayout>(R.id.app_bar)?.setExpanded(false, false)
        }
    }

    /**
     * 从路由拿到topic字段
     */
    private fun loadTopic() {
        // Without a "topic" entry the method returns before assemble, so no assems are set up and
        // topic stays null.
        val param = model?.schemaExtraParams?.get("topic") ?: return
        topic = try {
            GsonFactory.GSON.fromJson(param, Topic::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            // A parse failure leaves topic null, but the page is still assembled.
            null
        }

        assemble {
            hierarchyData<TopicDetailHierarchyData>(this@TopicDetailActivity) {
                data = TopicDetailHierarchyData(topic)
                setName("topic_hierarchy_data_key")
            }
            uiContentAssem(this@TopicDetailActivity) {
                assemClass(TopicDetailContentViewPagerAssem::class)
                containerId(R.id.title_bar)
            }
            uiContentAssem(this@TopicDetailActivity) {
                assemClass(TopicDetailTopInfoAssem::class)
                containerId(R.id.title_bar)
            }
        }
    }

    /**
     * 埋点
     */
    private fun fillTrackParams() {
        getStayTimeParams().params.apply {
            put("tab", "popular")
            // A missing topic falls back to 0 and empty strings.
            put("topic_artwork_cnt", topic?.totalArtworkCnt ?: 0L)
            put("topic_id", topic?.id ?: "")
            put("topic_title", topic?.title ?: "")
        }
    }

    override fun getPageName(): String = "topic"

    override fun getLayoutId(): Int? = R.layout.activity_topic_detail

    companion object
}
