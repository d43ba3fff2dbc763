/*
 * Builds the tab list for a profile pager and creates a fragment for each tab position. The tabs
 * are built once, lazily. Creation comes first. A history tab follows only when the profile's uid
 * equals the signed-in account's id, and liked comes last, so tab positions depend on that check.
 * createFragment picks a fragment by tab id and keeps a weak reference to it when it implements
 * ProfileTabCallback. getFragmentRef returns that reference so the host can drive the tab.
 */
package com.fenleza.business.profile.my.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenleza.business.profile.R
import com.fenleza.business.profile.record.listv2.ProfileHistoryTabFragmentV2
import com.fenleza.business.profile.tabs.creation.ProfileCreationTabFragment
import com.fenleza.business.profile.tabs.liked.ProfileLikedTabFragment
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.profile.ProfileTabItem
import com.bytedance.flow.butterfly.utils.getOrDefaultCompat
import com.bytedance.flow.butterfly.util2.context
import java.lang.ref.WeakReference

class ProfileFragmentStatesAdapter(fragment: Fragment, val uid: Long) :
    FragmentStateAdapter(fragment) {
    /**
     * The list is built on first access and never changes afterwards, so a later login change does
     * not add or remove the history tab. On the user's own profile the positions are 0 creation, 1
     * history and 2 liked; on anyone else's they are 0 creation and 1 liked.
     */
    private val tabs: List<ProfileTabItem> by lazy {
        val items = mutableListOf<ProfileTabItem>()
        // 新创
        val creationTitle = context()
            .getString(R.string.usercenter_tab_work)
        items.add(
            ProfileTabItem(
                tabId = "creation",
                tabName = creationTitle,
                tabStatisticName = ProfileCreationTabFragment.getExhibitKey()
            )
        )

        // 作品记录
        val historyExpiredId = AccountManager.getUserId()
        // This compares the shown profile with the current account; a null account id never equals
        // the non-null uid, so the history tab is left out.
        if (uid == historyExpiredId) {
            val recordTitle = context()
                .getString(R.string.tabs_profile_tab_private)
            items.add(
                ProfileTabItem(
                    tabId = "history",
                    tabName = recordTitle,
                    tabStatisticName = ProfileHistoryTabFragmentV2.getStatisticName()
                )
            )
        }


        // 喜欢
        val likeTitle = context()
            .getString(R.string.usercenter_tab_likes)
        items.add(
            ProfileTabItem(
                tabId = "liked",
                tabName = likeTitle,
                tabStatisticName = ProfileLikedTabFragment.tabTag()
            )
        )

        items
    }

    /**
     * Entries are keyed by adapter position and held weakly, so pages the pager destroys can still
     * be collected; a null value is stored when the fragment does not implement the callback.
     */
    private val fragmentRefs  = mutableMapOf<Int, WeakReference<ProfileTabCallback?>>()

    /**
     * A null or out-of-range position yields null instead of throwing.
     */
    fun getTab(position: Int?): ProfileTabItem? {
        return position?.let { tabs.getOrNull(it) }
    }


    /**
     * This is a linear scan that returns -1 when no tab has the id, for example "history" on
     * another user's profile.
     */
    fun indexOfTab(tabId: String): Int {
        tabs.forEachIndexed { index, tab ->
            if (tab.tabId == tabId) return index
        }
        return -1
    }


    /**
     * The result is null when the stored value was null or the fragment has since been collected.
     */
    fun getFragmentRef(i: Int): ProfileTabCallback? {
        return fragmentRefs.getOrDefaultCompat(i, null)?.get()
    }

    override fun createFragment(position: Int): Fragment {
        val tab = tabs.getOrNull(position)
        val fgt = when (tab?.tabId) {
            "history" -> {
                ProfileHistoryTabFragmentV2.newInstance()
            }
            "creation" -> {
                ProfileCreationTabFragment.newInstance(uid)
            }
            "liked" -> {
                ProfileLikedTabFragment.create(uid)
            }
            else -> {
                Fragment()
            }
        }
        // Each time the pager recreates this position, the new reference replaces the earlier one.
        fragmentRefs[position] = WeakReference(fgt as? ProfileTabCallback)
        return fgt
    }

    override fun getItemCount(): Int {
        return tabs.size
    }
}
