/*
 * Formats co-creator names for display. Two nullable extension functions turn a creator into an
 * "@" handle capped at ten characters. formatCreatorsLabel removes duplicate creators, drops the
 * signed-in user and puts the first remaining handle into a single or plural string resource.
 */
package com.bytedance.flow.butterfly.richtext.creators

import butterfly.api.aigc.creation.kotlin.CoCreator
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.frameworks.apm.trace.MethodCollector

fun CoCreator?.formatNickname(): String {
    MethodCollector.i(5294)
    if (this == null) {
        MethodCollector.o(5294)
        return ""
    }

    val nickName = nickname ?: ""
    val result = if (nickName.length >= 10) {
        "@${nickName.subSequence(0, 10)}..."
    } else {
        "@$nickName"
    }
    MethodCollector.o(5294)
    return result
}

/**
 * Same rule as formatNickname, for the artwork CoCreator type.
 */
fun butterfly.api.common.artwork.kotlin.CoCreator?.formatNickname2(): String{
    MethodCollector.i(5354)
    if (this == null) {
        MethodCollector.o(5354)
        return ""
    }

    val nickName = nickname ?: ""
    val result = if (nickName.length >= 10) {
        "@${nickName.subSequence(0, 10)}..."
    } else {
        "@$nickName"
    }
    MethodCollector.o(5354)
    return result
}

fun List<CoCreator>.formatCreatorsLabel(): String {
    MethodCollector.i(5412)
    // Unique co-creators, excluding the signed-in user
    val filteredCoCreators = mutableListOf<CoCreator>()
    // Keeps the first entry per userId, in input order. Each lookup scans the kept list, so cost
    // grows with the square of the list size.
    for (item in this) {
        val findCoCreator = filteredCoCreators.find { it.userId == item.userId }
        if (item.userId != AccountManager.getUserId() && findCoCreator == null) {
            filteredCoCreators.add(item)
        }
    }


    if (filteredCoCreators.isEmpty()) {
        MethodCollector.o(5412)
        return ""
    }

    if (filteredCoCreators.size == 1) {
        val result = ProcessContext.appContext.getString(ResourceIds.StringIds.co_creator_label, filteredCoCreators.first().formatNickname())
        MethodCollector.o(5412)
        return result
    }

    if (filteredCoCreators.size > 1) {
        // The count is passed both as the plural quantity and as the second format argument, after
        // the first handle.
        val result = ProcessContext.appContext.resources.getQuantityString(ResourceIds.PluralIds.co_creators_label, filteredCoCreators.size, filteredCoCreators.first().formatNickname(), filteredCoCreators.size)
        MethodCollector.o(5412)
        return result
    }
    MethodCollector.o(5412)
    return ""
}
