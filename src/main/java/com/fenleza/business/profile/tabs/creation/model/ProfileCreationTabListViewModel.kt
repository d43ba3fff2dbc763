package com.fenleza.business.profile.tabs.creation.model

import com.bytedance.flow.butterfly.feed.CommonFeedCardListViewModel
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.PageResult
import com.fenleza.middleware.account.AccountManager

/**
 * A user's published artworks, the profile's creation tab, page by page; the page parameter is
 * the server's cursor. The signed-in user's own tab first shows the cached list, which
 * [com.fenleza.business.profile.tabs.creation.refresh.ProfileCreationTabRefreshTask] keeps fresh.
 */
class ProfileCreationTabListViewModel : CommonFeedCardListViewModel<String>() {

    private var userId: Long? = null

    /** The user whose works the tab shows; set before a refresh. */
    fun setTabId(uid: Long) {
        userId = uid
    }

    /** The user whose works the tab shows. */
    fun getListHelper(): Long? = userId

    override fun scene(): String = ProfileCreationTabCache.SCENE

    override fun getListItems(): List<CellModel>? {
        // The cache holds the signed-in user's own works only.
        return if (userId != null && userId == AccountManager.getUserId()) super.getListItems() else null
    }

    override suspend fun toResult(): PageResult<String> = toResult(null)

    override suspend fun toResult(cursor: String?): PageResult<String> {
        val uid = userId ?: return PageResult.fail(IllegalStateException("no user"))
        return ProfileCreationTabListRepo.fetchArtworkList(uid, cursor)
    }

    companion object {
        fun keyFor(userId: Long?): String = "profile_creation_tab_$userId"
    }
}
