/*
 * Turns the push guide config into yes/no checks on its string fields. The config is fetched again
 * on every loadConfig call, so a check that compares twice may fetch twice.
 */
package com.bytedance.flow.butterfly.experiment

import com.bytedance.experiment.gate.ExperimentGates as Experiments
import com.bytedance.services.apm.api.ApmErrorReporter

object PushGuideExperiment {

    /**
     * On an Exception the error is reported and a fresh UiStyle is used; its null fields make
     * every check false except isOldStyleAvatar.
     */
    private fun loadConfig() = try {
        Experiments.getPushGuideConfig(true)
    } catch (e: Exception) {
        ApmErrorReporter.report(e)
        UiStyleExperiment.UiStyle()
    }

    /**
     * The value all turns on both the weak and the strong variant, while weak alone turns on only
     * the weak one.
     */
    fun isWeakRecordHistory() =
         loadConfig().recordHistory == "weak" || loadConfig().recordHistory == "all"
    fun isStrongRecordHistory() =
        loadConfig().recordHistory == "strong" || loadConfig().recordHistory == "all"

    fun isOldStyleAvatar() =
        loadConfig().avatarCreating == "old_style"
    fun isStrongAvatar() =
        loadConfig().avatarCreating == "all" || loadConfig().avatarCreating == "strong"

    fun isStrongNoticeCenter() =
        loadConfig().noticeCenter == "all" || loadConfig().noticeCenter == "strong"
    fun isWeakNoticeCenter() =
        loadConfig().noticeCenter == "all" || loadConfig().noticeCenter == "weak"

    fun isRadicalStrongText() =
        loadConfig().strongTextType == "radical"
}
