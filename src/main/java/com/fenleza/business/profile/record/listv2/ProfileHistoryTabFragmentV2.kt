package com.fenleza.business.profile.record.listv2

import androidx.recyclerview.widget.RecyclerView
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.flow.butterfly.framework.base.page.BaseLazyFragment
import com.fenleza.business.profile.R
import com.fenleza.business.profile.my.fragment.ProfileTabCallback

/**
 * The own profile's history tab: the page that holds the creation record list (its list assem goes
 * into the page's list container, see [ProfileHistoryTabFragmentV2DConfigure]).
 */
class ProfileHistoryTabFragmentV2 : BaseLazyFragment(), ProfileTabCallback, ProfileHistoryRefreshListener {

    override fun getLayoutId(): Int = R.layout.fragment_profile_history_tab

    private fun list(): RecyclerView? = view?.findViewById(R.id.history_list)

    override fun initViews() {
        super.initViews()
        assemble {
            uiContentAssem(this@ProfileHistoryTabFragmentV2, ProfileHistoryTabFragmentV2DConfigure)
        }
    }

    override fun setActive(isActive: Boolean) {
        // As the other tabs: an active tab scrolls back to the top smoothly, an inactive one jumps.
        if (isActive) list()?.smoothScrollToPosition(0) else list()?.scrollToPosition(0)
    }

    override fun isActive(): Boolean = list()?.let { it.computeVerticalScrollOffset() <= 0 } ?: false

    override fun refresh() {
        onRefresh()
    }

    override fun onRefresh() {
        list()?.adapter?.notifyDataSetChanged()
    }

    companion object {
        fun newInstance(): ProfileHistoryTabFragmentV2 = ProfileHistoryTabFragmentV2()

        fun getStatisticName(): String = "history"
    }
}
