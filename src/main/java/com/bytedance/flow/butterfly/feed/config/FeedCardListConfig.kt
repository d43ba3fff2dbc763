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
    val mobProfileScene: String? = null
) : AssemHierarchyData
