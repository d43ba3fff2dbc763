/*
 * Decides from a JSON string in ServerExpManager.abInfo whether creation association is on; it
 * stays on unless need_association parses to something other than the exact string true.
 */
package com.bytedance.flow.butterfly.experiment

import com.bytedance.flow.butterfly.experiment.server.ServerExpManager
import com.bytedance.flow.butterfly.utils.fromJson
import com.google.gson.annotations.SerializedName

object CreationAssociationExperiment {
    val isAssociationEnabled : Boolean get() {
        val array = ServerExpManager.abInfo
        val remoteConfigJson = array.get("089_creation_association_new_user") as String?
        val config = if (remoteConfigJson.isNullOrBlank() || remoteConfigJson.trim() == "{}") {
            Config()
        } else {
            Config::class.java.fromJson(remoteConfigJson) ?: Config()
        }
        return config.group == "true"
    }

    private data class Config(
        @SerializedName("need_association")
        val group: String = "true"
    )
}
