package com.bytedance.flow.butterfly.reddot

import androidx.lifecycle.Lifecycle
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.notice.kotlin.GetUnreadCountsRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SharedViewModelProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bytedance.flow.butterfly.experiment.HomepageFollowTabExp
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.utils.launchSafely
import com.fenleza.fly.roma.MainTabItem
import kotlinx.coroutines.Dispatchers

/**
 * The main tabs' badges, shared by the main screen and its tabs: a tab shows a dot (1) while its
 * badge was marked in [HomeTabBadgeStore] after it was last cleared, and entering the tab clears it.
 * The notice tab's badge is also the unread notice count that [refreshNoticeBadge] fetches.
 */
class RedDotViewModel : ViewModel() {
    private val follow = MutableLiveData(0)
    private val creation = MutableLiveData(0)
    private val notice = MutableLiveData(0)

    val followBadge: LiveData<Int> get() = follow
    val creationBadge: LiveData<Int> get() = creation
    val noticeBadge: LiveData<Int> get() = notice

    /** Reads each tab's badge from the records. */
    fun initTabBadge() {
        recheckFollowBadge()
        creation.value = badgeOf(MainTabItem.TAB_CREATION)
        notice.value = badgeOf(MainTabItem.TAB_NOTICE)
    }

    /** The notice tab's badge: the user's unread notices as the server counts them (none while signed out). */
    fun refreshNoticeBadge() {
        viewModelScope.launchSafely(Dispatchers.IO) {
            val response = AigcApiService.getUnreadCountsSync(GetUnreadCountsRequest())
            if (response.statusInfo.statusCode == 0) notice.postValue(response.unreadCount?.toInt() ?: 0)
        }
    }

    /** The follow tab shows its dot only where its experiment allows it. */
    fun recheckFollowBadge() {
        follow.value = if (HomepageFollowTabExp.shouldShowRedDot()) badgeOf(MainTabItem.TAB_FOLLOW) else 0
    }

    /** Entering a tab clears its badge and records when. */
    fun onEnterTab(tab: MainTabItem) {
        val context = ProcessContext.getApplication() ?: return
        HomeTabBadgeStore.editPreferences(context) {
            putString(CLEAR_RECORD.format(tab.tabId), HomeTabBadgeStore.getDateFormat().format(System.currentTimeMillis()))
        }
        when (tab) {
            MainTabItem.TAB_FOLLOW -> follow.value = 0
            MainTabItem.TAB_CREATION -> creation.value = 0
            MainTabItem.TAB_NOTICE -> notice.value = 0
            else -> Unit
        }
    }

    /** 1 when the tab's mark is later than its clear ("yyyy-MM-dd_HH:mm:ss" sorts by time), else 0. */
    private fun badgeOf(tab: MainTabItem): Int {
        val context = ProcessContext.getApplication() ?: return 0
        val (mark, clear) = HomeTabBadgeStore.getBadgeRecords(context, tab.tabId)
        return if (mark.isNotEmpty() && mark > clear) 1 else 0
    }

    companion object {
        private const val CLEAR_RECORD = "home_tab_%s_badge_clear_record"

        fun getOrCreate(lifecycle: Lifecycle): RedDotViewModel =
            SharedViewModelProvider().get(lifecycle, RedDotViewModel::class.java)
    }
}
