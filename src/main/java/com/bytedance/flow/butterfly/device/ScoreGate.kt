/*
 * Provides a lazily queried device score for gating features. The first call to getScore asks the
 * score parser for the current app id and caches the value only when the query succeeds, so a
 * failed query is repeated on the next call. The two threshold checks share this lookup and differ
 * only in how an unknown score counts.
 */
package com.bytedance.flow.butterfly.device

import androidx.core.os.bundleOf
import com.evnoza.port.BTCFeature
import com.bytedance.flow.butterfly.appinfo.AppInfoService

/**
 * 打分门禁：首次使用时查询设备分并缓存（查询失败时下次使用再查询）
 * 使用方式:
 *  ScoreGate.isScoreAtLeast(7f) 判断设备分是否不低于7
 *  ScoreGate.getScore() 获取设备分，首次使用时查询
 */

object ScoreGate {
    // 缓存的设备分，查询失败时为空
    private var cachedScore: Float? = null
    fun getScore(): Float?{
        return cachedScore ?: run {
            // 获取分数
            val aid = com.bytedance.news.common.service.manager.a.KtServiceManager.getService(AppInfoService::class)?.aid?.toIntOrNull() ?: 0
            val parser = com.evnoza.runtime.BenchRuntime.getInstance().getScoreParser(aid)
            val metrics = bundleOf()
            val ok: Boolean = parser.a(arrayOf(BTCFeature.a), metrics)
            cachedScore = if (ok) metrics.getFloat(BTCFeature.a.q) else null
            cachedScore
        }
    }
    // 判断分数是否达到阈值（默认7分）
    fun isScoreAtLeast(threshold: Float?): Boolean {
        val threshold = threshold ?: 7f
        // Comparing with true turns an unknown score into false.
        return getScore()?.let { it >= threshold } == true
    }
    // 判断分数是否达到阈值（默认7分）或者分数未知
    fun isScoreAtLeastOrUnknown(threshold: Float?): Boolean {
        val threshold = threshold ?: 7f
        return getScore()?.let { it >= threshold } ?: true
    }
}
