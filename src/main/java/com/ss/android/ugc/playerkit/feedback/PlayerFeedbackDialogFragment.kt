/*
 * Shows a bottom sheet listing five fixed issue groups, one row each, inflated into ll_groups when
 * the view is created. Tapping a normal group starts FeedbackActivity with that group and
 * dismisses the sheet. Tapping the "others" row instead submits feedback at once on SimApiCommon's
 * executor, with no form, and then dismisses. The drag handle also dismisses.
 */
package com.ss.android.ugc.playerkit.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ss.android.ugc.aweme.playerkit.feedback.ui.R
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon

class PlayerFeedbackDialogFragment : BottomSheetDialogFragment() {

    private var cachedViews: HashMap<Int, View?>? = null

    init {
        MethodCollector.i(37955)
    }

    /**
     * Each group pairs a title string, a description string-array resource and the id string
     * passed on as groupId. The "others" entry passes -1 in place of an array.
     */
    private val feedbackGroups = listOf<IssueGroup>(
            IssueGroup(R.string.playerkit_play_issues, R.array.playerkit_play_description, "59535"),
            IssueGroup(R.string.playerkit_source_issues, R.array.playerkit_source_description, "59539"),
            IssueGroup(R.string.playerkit_audio_issues, R.array.playerkit_audio_description, "59537"),
            IssueGroup(R.string.playerkit_photo_videos_issue, R.array.playerkit_photo_verify, "59536"),
            IssueGroup(R.string.playerkit_feedback_others, -1, "59541")
    )

    init {
        MethodCollector.o(37955)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodCollector.i(37807)
        super.onCreate(savedInstanceState)
        // setStyle must be called before the dialog is created, which is why it sits in onCreate
        // rather than onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PlayerkitFeedbackDialogTheme)
        MethodCollector.o(37807)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        MethodCollector.i(37811)
        val rootView = inflater.inflate(R.layout.fragment_policy_choice, container, false)
        val feedbackLevel1Content = rootView.findViewById<LinearLayout>(R.id.ll_groups)!!
        populateGroups(inflater, feedbackLevel1Content)
        rootView.findViewById<ImageView>(R.id.i_drag)!!.setOnClickListener { view ->
            MethodCollector.i(37813)
            ClickAgent.onClick(view)
            dismiss()
            MethodCollector.o(37813)
        }
        MethodCollector.o(37811)
        return rootView
    }

    private fun populateGroups(inflater: LayoutInflater, groupsContainer: LinearLayout) {
        MethodCollector.i(37886)
        feedbackGroups.forEachIndexed { index, group ->
            val view = inflater.inflate(R.layout.item_feedback_choice_item, groupsContainer, false)
            // The "others" row is recognized by its title resource, not by position. It hides the
            // next arrow because tapping it opens no further screen.
            if (group.groupNameId == R.string.playerkit_feedback_others) {
                val nextView = view.findViewById<ImageView>(R.id.iv_go_next)!!
                nextView.visibility = View.GONE
                view.setOnClickListener { clicked ->
                    ClickAgent.onClick(clicked)
                    // The text is read during the click, while the fragment is still attached,
                    // rather than inside the Runnable, which may run after dismiss(). The submit
                    // passes no email, screenshots or callback, so its outcome is not reported
                    // back.
                    val othersText = getString(R.string.playerkit_feedback_others)
                    SimApiCommon.executor().submit(Runnable {
                        SimApiCommon.feedbackController()?.submitFeedback(group.groupId, othersText, null, null, null)
                    })
                    dismiss()
                }
            } else {
                // The context is captured when the rows are built. If the fragment has no context
                // at that point, the row gets no click listener.
                context?.let { ctx ->
                    view.setOnClickListener { clicked ->
                        ClickAgent.onClick(clicked)
                        FeedbackActivity.start(ctx, group)
                        dismiss()
                    }
                }
            }
            view.findViewById<TextView>(R.id.tv_tips)!!.apply {
                text = this@PlayerFeedbackDialogFragment.resources.getString(group.groupNameId)
            }
            groupsContainer.addView(view)
            // Only the first row hides its divider, so there is no line above the top entry.
            if (index == 0) {
                view.findViewById<View>(R.id.v_divider)!!.visibility = View.GONE
            }
        }
        MethodCollector.o(37886)
    }

    fun clearViews() {
        MethodCollector.i(38041)
        cachedViews?.clear()
        MethodCollector.o(38041)
    }

    override fun onDestroyView() {
        MethodCollector.i(38048)
        super.onDestroyView()
        clearViews()
        MethodCollector.o(38048)
    }
}
