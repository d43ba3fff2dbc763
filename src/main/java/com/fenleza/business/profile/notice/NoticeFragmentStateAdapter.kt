/*
 * Supplies the pages of a ViewPager2 that splits notices into seven groups, one page per entry of
 * a fixed list whose order sets each page's position. createFragment builds each page from the
 * group at its position and the current session values, and keeps a weak reference to it by
 * position. setSession stores new values for pages created later and pushes them at once to every
 * page still reachable.
 */
package com.fenleza.business.profile.notice

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import butterfly.message.notice.notice_common.kotlin.NoticeGroup

import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.notice.data.NoticeGroupWrapper
import com.fenleza.resource.ResourceStrings
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.utils.getOrDefaultCompat

import java.lang.ref.WeakReference

class NoticeFragmentStateAdapter : FragmentStateAdapter {

    /**
     * Position equals list index, so position 3 is the Like group with tracker name "liked";
     * getItemCount follows the list size, so adding or reordering entries shifts page positions.
     */
    private val groupWrappers = listOf(
        NoticeGroupWrapper(
            group = NoticeGroup.All,
            name = ProcessContext.getAppContext().getString(ProfileResources.ProfileStringIds.notice_center_all_tab),
            trackerName = "all",
        ),
        NoticeGroupWrapper(
            group = NoticeGroup.Comment,
            name = ProcessContext.getAppContext().getString(ProfileResources.ProfileStringIds.notice_center_comment_tab),
            trackerName = "comment",
        ),
        NoticeGroupWrapper(
            group = NoticeGroup.Follower,
            name = ProcessContext.getAppContext().getString(ProfileResources.ProfileStringIds.notice_center_follwer_tab),
            trackerName = "follower",
        ),
        NoticeGroupWrapper(
            group = NoticeGroup.Like,
            name = ProcessContext.getAppContext().getString(ProfileResources.ProfileStringIds.notice_center_like_tab),
            trackerName = "liked",
        ),
        NoticeGroupWrapper(
            group = NoticeGroup.Inspire,
            name = ProcessContext.getAppContext().getString(ProfileResources.ProfileStringIds.notice_center_inspire_tab),
            trackerName = "inspiration"
        ),
        NoticeGroupWrapper(
            group = NoticeGroup.System,
            name = ProcessContext.getAppContext().getString(ProfileResources.ProfileStringIds.notice_center_system_tab),
            trackerName = "system"
        ),
        NoticeGroupWrapper(
            group = NoticeGroup.GroupPhoto,
            name = ResourceStrings.getString(ProfileResources.ProfileStringIds.notice_center_group_photo_tab),
            trackerName = "group_photo"
        ),
    )

    // Weak references to the created pages, keyed by position.
    private val fragmentRefs = mutableMapOf<Int, WeakReference<NoticeCallback>>()

    /**
     * Last values given to setSession; createFragment reads them, so pages built before any
     * setSession call receive these initial values.
     */
    private var uuid = ""
    private var timestamp: Long = 0

    constructor(fragment: Fragment) : super(fragment)
    constructor(activity: FragmentActivity) : super(activity)

    /**
     * Returns null when no page was created at that position or the page has since been collected.
     */
    fun getFragment(position: Int): NoticeCallback? {
        return fragmentRefs.getOrDefaultCompat(position, null)?.get()
    }

    /**
     * A null index, or one outside 0..6, yields null instead of throwing.
     */
    fun getGroupWrapper(index: Int?): NoticeGroupWrapper? {
        return index?.let { groupWrappers.getOrNull(it) }
    }

    fun setSession(uuid: String, timestamp: Long) {
        this.uuid = uuid
        this.timestamp = timestamp
        // Pages whose reference is missing or cleared are skipped; they get the stored values when
        // recreated.
        groupWrappers.indices.forEach { position ->
            getFragment(position)?.onNoticeRecorded(uuid, timestamp)
        }
    }

    override fun getItemCount() = groupWrappers.size

    override fun createFragment(position: Int): Fragment {
        return NoticeFragment.newInstance(groupWrappers.getOrNull(position), uuid, timestamp).also {
            fragmentRefs[position] = WeakReference(it)
        }
    }
}
