/*
 * Shows a three-column grid of history entries and returns the chosen source ids to the host
 * activity. The selection lives in a companion-level set that VideoItemAdapter's click listener
 * edits. The adapter's listener enables the confirm button whenever that set changes. Entries come
 * from the feedback controller's loadIssueCategories callback, which fills the adapter after the
 * view is built.
 */
package com.ss.android.ugc.playerkit.feedback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.playerkit.feedback.ui.R
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon

class SelectVideoFragment : Fragment() {

    companion object {
        /**
         * Because it sits in the companion, this one set is shared by every fragment and adapter
         * instance and outlives the view, so earlier choices stay selected when a new fragment
         * opens.
         */
        private val selectedIds = mutableSetOf<String>().let {
            it
        }

        fun getSelectedIds() = selectedIds

        fun createFragment() = SelectVideoFragment()
    }

    private lateinit var adapter: VideoItemAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_select_video, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rvContent)!!.run {
            layoutManager = GridLayoutManager(context, 3)
            // Inside run, this assignment sets the RecyclerView's adapter. The also below stores
            // the same adapter in the lateinit field, which the load callback needs or it throws.
            adapter = VideoItemAdapter(this@SelectVideoFragment.context).also {
                it.setSelectionListener(object : VideoItemAdapter.SelectionListener {
                    override fun onSelectionChanged(selectedItemsIDs: Set<String>) {
                        requireView().findViewById<Button>(R.id.bt_confirm)!!.run {
                            isEnabled = getSelectedIds().isNotEmpty()
                        }
                    }
                })
            }.also { this@SelectVideoFragment.adapter = it }
        }

        // Sets the starting state, so an empty selection begins disabled; the listener only fires
        // after a tap.
        requireView().findViewById<Button>(R.id.bt_confirm)!!.run {
            isEnabled = getSelectedIds().isNotEmpty()
        }

        requireView().findViewById<Button>(R.id.bt_confirm)!!.run {
            setOnClickListener {
                activity?.also {
                    // Returns the ids as a String array under select_history_result; nothing
                    // happens if the fragment has no activity.
                    it.setResult(Activity.RESULT_OK, Intent().also { intent ->
                        intent.putExtra(
                            "select_history_result",
                            getSelectedIds().toTypedArray()
                        )
                    })
                    it.finish()
                }
            }
        }

        SimApiCommon.getFeedbackController()?.loadIssueCategories(10,
            object : FeedbackCallback<List<History>>() {
                override fun onSuccess(result: List<History>) {
                    adapter.setItems(result)
                }
            })
    }
}
