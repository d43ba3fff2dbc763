/*
 * Decides whether a report may fire from a ReportContextState. With the DISCARD strategy, any
 * allowed key absent from asMap() or any blocked key present fails the check; any other strategy
 * always passes.
 */
package com.bytedance.flow.butterfly.framework.base.report.staytime.timer

import com.bytedance.flow.butterfly.framework.base.report.infra.CheckStrategy
import com.bytedance.flow.butterfly.framework.base.report.infra.ReportContextState

object ProviderChecker {

  /**
   * 检测 provider 是否有必传字段缺失或者包含禁止传递字段
   *
   * 如果结果是 false，则不应该触发上报
   *
   * @return true：校验通过，可以触发上报；false：不应触发上报
   */
  fun check(provider: ReportContextState): Boolean {
    val allowedKeys = provider.getAllowedKeys()
    val blockedKeys = provider.getBlockedKeys()
    val state = provider.asMap()

    val strategy = provider.getCheckStrategy()
    var checkPassed = true

    // Neither loop stops early; every key is checked even after a failure.
    allowedKeys.forEach { key ->
      val missed = !state.containsKey(key)

      if (missed && strategy == CheckStrategy.DISCARD) {
        checkPassed = false
      }
    }

    blockedKeys.forEach { key ->
      val blocked = state.containsKey(key)

      if (blocked && strategy == CheckStrategy.DISCARD) {
        checkPassed = false
      }
    }

    return checkPassed
  }
}
