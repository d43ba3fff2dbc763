package com.fenleza.business.profile.notice

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import butterfly.message.notice.notice_common.kotlin.NoticeGroup

import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.notice.data.NoticeGroupWrapper
import com.fenleza.resource.ResourceStrings
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.utils.MapUtils

import java.lang.ref.WeakReference

class NoticeFragmentStateAdapter : FragmentStateAdapter {

    /**
     * List order fixes tab positions: index 0 is All, 6 is GroupPhoto, and the page count is this
     * list's size.
     */
    private val groupWrappers = listOf(
        NoticeGroupWrapper(
            group = NoticeGroup.All,
            displayName = ProcessContext.getAppContext().getString(ProfileResources.ProfileStringIds.notice_center_all_tab),
            tag = "all",
        ),
        NoticeGroupWrapper(
            group = NoticeGroup.Comment,
            displayName = ProcessContext.getAppContext().getString(ProfileResources.ProfileStringIds.notice_center_comment_tab),
            tag = "comment",
        ),
        NoticeGroupWrapper(
            group = NoticeGroup.Follower,
            displayName = ProcessContext.getAppContext().getString(ProfileResources.ProfileStringIds.notice_center_follwer_tab),
            tag = "follower",
        ),
        NoticeGroupWrapper(
            group = NoticeGroup.Like,
            displayName = ProcessContext.getAppContext().getString(ProfileResources.ProfileStringIds.notice_center_like_tab),
            tag = "liked",
        ),
        NoticeGroupWrapper(
            group = NoticeGroup.Inspire,
            displayName = ProcessContext.getAppContext().getString(ProfileResources.ProfileStringIds.notice_center_inspire_tab),
            tag = "inspiration"
        ),
        NoticeGroupWrapper(
            group = NoticeGroup.System,
            displayName = ProcessContext.getAppContext().getString(ProfileResources.ProfileStringIds.notice_center_system_tab),
            tag = "system"
        ),
        NoticeGroupWrapper(
            group = NoticeGroup.GroupPhoto,
            displayName = ResourceStrings.getString(ProfileResources.ProfileStringIds.notice_center_group_photo_tab),
            tag = "group_photo"
        ),
    )

    // Weak references to the created pages, keyed by position.
    private val fragmentRefs = mutableMapOf<Int, WeakReference<NoticeCallback>>()

    /**
     * Empty and 0 until setSession is called; pages created before then receive these defaults.
     */
    private var uuid = ""
    private var timestamp: Long = 0

    constructor(fragment: Fragment) : super(fragment)
    constructor(activity: FragmentActivity) : super(activity)

    /**
     * Null when the page at this position was never created or has been garbage-collected.
     */
    fun getFragment(position: Int): NoticeCallback? {
        return MapUtils.getOrDefault(fragmentRefs, position, null)?.get()
    }

    /**
     * Null for a null index or one outside 0 until the list size.
     */
    fun getGroupWrapper(index: Int?): NoticeGroupWrapper? {
        return index?.let { groupWrappers.getOrNull(it) }
    }

    /**
     * Stored first so pages created later get the session through createFragment; live pages are
     * told directly.
     */
    fun setSession(uuid: String, timestamp: Long) {
        this.uuid = uuid
        this.timestamp = timestamp
        groupWrappers.indices.forEach { position ->
            getFragment(position)?.onNoticeRecorded(uuid, timestamp)
        }
    }

    override fun getItemCount() = groupWrappers.size

    override fun createFragment(position: Int): Fragment {
        // An out-of-range position gives the factory a null wrapper.
        return NoticeFragment.factory.create(groupWrappers.getOrNull(position), uuid, timestamp).also {
            // Replaces any earlier reference when the pager recreates the page at this position.
            fragmentRefs[position] = WeakReference(it)
        }
    }
}
