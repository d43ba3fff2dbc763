/*
 * Reads two publish-image flags from Experiments.getPublishImage: whether the sync-comment switch
 * is remembered and whether it is selected by default. Each property fetches and logs the config
 * on its own, so reading both fetches twice.
 */
package com.bytedance.flow.butterfly.experiment

import com.bytedance.abtest.TypedDefault
import com.bytedance.experiment.gate.ExperimentGates as Experiments
import com.bytedance.services.apm.api.ApmErrorReporter
import com.google.gson.annotations.SerializedName
import com.ss.android.agilelogger.ALog

class RememberSyncCommentExperiment : TypedDefault<RememberSyncCommentExperiment.RememberSyncCommentConfig>() {
    override fun getDefaultValue() = RememberSyncCommentConfig()
    override fun isEnabled() = true

    /**
     * Both flags default to false, and private setters keep callers from changing them.
     */
    class RememberSyncCommentConfig {
        /**
         * A/B同步评论的开关记忆
         *
         */
        @SerializedName("089_publish_sync_comment_remember")
        var syncCommentRemember = false
            private set

        @SerializedName("089_publish_default_select")
        var defaultSelect = false
            private set
    }

    companion object {
        private const val TAG = "RememberSyncCommentExperiment"

        val isSyncCommentRemember: Boolean get() {
            return try {
                Experiments.getPublishImage(true).apply {
                    ALog.d(TAG, "getConfig: $this")
                }.syncCommentRemember
            } catch (e: Throwable) {
                ApmErrorReporter.report(e)
                false
            }
        }

        val isDefaultSelect: Boolean get() {
            return try {
                Experiments.getPublishImage(true).apply {
                    ALog.d(TAG, "getConfig: $this")
                }.defaultSelect
            } catch (e: Throwable) {
                ApmErrorReporter.report(e)
                false
            }
        }
    }
}
