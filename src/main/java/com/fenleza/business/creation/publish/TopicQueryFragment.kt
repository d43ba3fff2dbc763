/*
 * Bottom-sheet dialog for searching and picking a topic. setTopics supplies the hot topics and the
 * listener, and must run before the view is created. onCreateView inflates the layout and
 * assembles an input assem and a list assem, which share QueryParams as hierarchy data. The
 * fragment registers itself as QueryAssemHostAbility so the assems can call setTopic, which
 * reports the topic to the listener and closes the sheet. The listener's loading flag goes false
 * when the view is created and true when it is destroyed.
 */
package com.fenleza.business.creation.publish

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import butterfly.api.common.topic.kotlin.Topic
import com.fenleza.business.creation.publish.ability.QueryAssemHostAbility
import com.fenleza.business.creation.publish.assem.QueryTopicInputAssem
import com.fenleza.business.creation.publish.assem.QueryTopicListAssem
import com.fenleza.business.creation.publish.cell.TopicItem
import com.bytedance.assem.arch.extensions.AssemHierarchyData
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsBottomSheetDialogFragment
import com.bytedance.flow.butterfly.utils.attachProvider
import com.bytedance.flow.butterfly.utils.attachProviderWithAbility
import com.bytedance.provider.getProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior

class TopicQueryFragment : BaseStatisticsBottomSheetDialogFragment(), QueryAssemHostAbility {
    private var rootView: View? = null
    private var listener: TopicChangeListener? = null
    private var queryParams = QueryParams(emptyList())
    override fun getPageName(): String {
        return "topic_list"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, PublishResources.Styles.TopicQueryDialog)
        // A restored instance lacks the listener and topics passed through setTopics, because they
        // are plain fields, so it closes itself right away.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(PublishResources.Layouts.fragment_topic_query, container, false)
        rootView = view
        initViews()
        listener?.setLoading(false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Re-attaches the ability type to the provider without passing this fragment, unlike
        // setupAssembler, which passes this.
        QueryAssemHostAbility::class.attachProvider(getProvider())
        listener?.setLoading(true)
    }
    private fun initViews() {
        bindDismissButton()
        setupAssembler()
    }

    private fun setupAssembler() {
        assemble {
            hierarchyData<AssemHierarchyData>(this@TopicQueryFragment) {
                // queryParams is read once at assembly, so setTopics calls made after onCreateView
                // do not reach the assems.
                data = queryParams
                setName("query_params")
            }
            uiContentAssem(this@TopicQueryFragment) {
                assemClass(QueryTopicInputAssem::class)
                containerId(PublishResources.PublishViewIds.topic_input_container)
            }
            uiContentAssem(this@TopicQueryFragment) {
                assemClass(QueryTopicListAssem::class)
                containerId(PublishResources.PublishViewIds.topic_list_container)
            }
        }
        // The fragment is registered as the host ability only after both assems are declared.
        QueryAssemHostAbility::class.attachProviderWithAbility(getProvider(),
            this
        )
    }

    /**
     * maxInputLength defaults to 15, and setTopics always keeps that default.
     */
    data class QueryParams(
        val hotTopics: List<TopicItem>,
        val maxInputLength: Int = 15
    ) : AssemHierarchyData

    override fun setTopic(topic: Topic?) {
        // Does nothing if setTopics was never called or there is no topic; the sheet still closes.
        topic?.let { listener?.onTopicChange(it) }
        dismissAllowingStateLoss()
    }

    private fun bindDismissButton() {
        rootView?.findViewById<View>(PublishResources.PublishViewIds.close_button)
            ?.setDebouncedClickListener { dismissAllowingStateLoss() }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val view =
            dialog?.findViewById<FrameLayout>(PublishResources.PublishViewIds.design_bottom_sheet)
        view?.run {
            setBackground(ColorDrawable(Color.TRANSPARENT))
            // Makes the sheet container transparent and as tall as its parent.
            layoutParams?.height = FrameLayout.LayoutParams.MATCH_PARENT
        }

        val behavior =
            BottomSheetBehavior.from(view ?: View(context))
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // skipCollapsed means that dragging the sheet down hides it rather than leaving it in a
        // collapsed state.
        behavior.skipCollapsed = true
    }

    fun setTopics(topics: List<TopicItem>, listener: TopicChangeListener) {
        // Replaces any earlier topics and listener, so only the last call takes effect.
        queryParams = QueryParams(topics)
        this.listener = listener
    }

    companion object
}
