package com.ss.android.ugc.aweme.simreporter.monitor

import com.ss.android.ugc.playerkit.config.BusinessType

/** Reads the business a player played for from its stats' player info (the business's name). */
object PlayerInfoMapper {
    fun map(playerInfo: String?): BusinessType =
        BusinessType.values().firstOrNull { it.name == playerInfo } ?: BusinessType.DEFAULT
}
