/*
 * Resolves the relation recommendation config under 087_relation_recommend, reading the gate
 * through the lambda. It falls back to the defaults after reporting any Exception. The getter runs
 * the whole lookup on each read, so reading several fields through loadConfig repeats it.
 */
package com.bytedance.flow.butterfly.experiment

import com.bytedance.abtest.TypedDefault
import com.bytedance.experiment.gate.ExperimentGates as Experiments
import com.bytedance.flow.butterfly.experiment.server.NewUserExperimentManager
import com.bytedance.services.apm.api.ApmErrorReporter
import com.google.gson.annotations.SerializedName

class RelationRecommendExperiment : TypedDefault<RelationRecommendExperiment.RelationRecommendConfig>() {
    override fun getDefaultValue() = RelationRecommendConfig()
    override fun isEnabled() = true
    override fun isSticky() = true

    /**
     * Defaults are recommendation on, follow and profile intervals of 1 day, at most 2 global
     * queries a day and up to 20 follow recommendations.
     */
    class RelationRecommendConfig(
        @SerializedName("enable_relation_recommend")
        val enableRelationRecommend: Boolean = true,
        @SerializedName("follow_interval_days")
        val followIntervalDays: Int = 1,
        @SerializedName("profile_interval_days")
        val profileIntervalDays: Int = 1,
        @SerializedName("max_global_daily_querying_count")
        val maxGlobalDailyQueryingCount: Int = 2,
        @SerializedName("follow_recommend_max_count")
        val followRecommendMaxCount: Int = 20,
    )

    companion object {
        val loadConfig: RelationRecommendConfig get() = try {
            NewUserExperimentManager.resolve("087_relation_recommend", RelationRecommendConfig()) {
                Experiments.getRelationRecommend(true)
            } as RelationRecommendConfig
        } catch (e: Exception) {
            ApmErrorReporter.report(e)
            RelationRecommendConfig()
        }
    }
}
