package com.bytedance.flow.butterfly.feed.config

import com.bytedance.assem.arch.extensions.AssemHierarchyData

/**
 * Every field has a default; showCaption and checkUidBeforeEnterProfile are nullable, so null is a
 * state distinct from any set value.
 */
data class FeedCardListConfig(
    val emphasizeFollowOnItemCard: Boolean = true,
    val showCaption: Boolean? = null,
    val showTopic: Boolean = true,
    val showBrowser: Boolean = false,
    val showApproveStatus: Boolean = false,
    val showReuseDesc: Boolean = true,
    val longPressEnable: Boolean = false,
    val checkUidBeforeEnterProfile: Long? = null,
    val mobRecommendFrom: String? = null,
    val mobIsReportGlobal: Boolean = false,
    val mobProfileScene: String? = null,
    /** The list is the follow tab's feed (of followed users' artworks). */
    val isFollowFeed: Boolean = false,
    /** The name the list's cards go by in the feed's events. */
    val cardListTag: String? = null
) : AssemHierarchyData
