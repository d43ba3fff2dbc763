/*
 * Reads the follow tab experiment through NewUserExperimentManager, with the gate value as its
 * source, and exposes two flags from it. Each helper calls loadConfig again, so this class caches
 * nothing. Any exception is reported and the defaults are used: no landing on the follow tab after
 * publishing, and the red dot shown.
 */
package com.bytedance.flow.butterfly.experiment

import com.bytedance.abtest.TypedDefault
import com.bytedance.experiment.gate.ExperimentGates
import com.bytedance.flow.butterfly.experiment.server.NewUserExperimentManager
import com.bytedance.services.apm.api.ApmErrorReporter
import com.google.gson.annotations.SerializedName

class HomepageFollowTabExp : TypedDefault<HomepageFollowTabExp.Config>() {
    override fun getDefaultValue() = Config()
    override fun isSticky() = true
    override fun isCacheable() = true

    /**
     * Gson's SerializedName names map the experiment JSON keys onto these properties.
     */
    data class Config(
        @SerializedName("publish_artwork_to_follow_tab")
        val landingToFollowAfterPublish: Boolean = false,
        @SerializedName("follow_tab_show_red_dot")
        val showRedDot: Boolean = true
    )

    companion object {
        fun loadConfig(): Config {
            return try {
                NewUserExperimentManager.resolve(
                    "089_follow_tab_red_dot",
                    Config(),
                    { ExperimentGates.getFollowTabRedDot(true) }
                )
            } catch (e: Exception) {
                ApmErrorReporter.reportException(e)
                Config()
            }
        }

        fun shouldShowRedDot(): Boolean {
            return loadConfig().showRedDot
        }

        fun shouldLandToFollowAfterPublish(): Boolean {
            return loadConfig().landingToFollowAfterPublish
        }
    }
}
