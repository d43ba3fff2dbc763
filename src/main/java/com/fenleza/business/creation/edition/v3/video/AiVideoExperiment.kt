/*
 * Reads the butterfly_server_ai_video experiment JSON and reports AI video as enabled unless the
 * group resolves to v0.
 */
package com.fenleza.business.creation.edition.v3.video

import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.experiment.server.ServerExpManager
import com.bytedance.flow.butterfly.utils.fromJson
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.google.gson.annotations.SerializedName

object AiVideoExperiment {
    fun isAiVideoEnabled(): Boolean {
        var config = Config()
        val jsonString = ServerExpManager.abInfo["butterfly_server_ai_video"] as String?
        if (!jsonString.isNullOrBlank() && jsonString.trim() != "{}") {
            val parsed = Config::class.java.fromJson(jsonString)
            if (parsed != null) {
                config = parsed
            }
        }
        return config.group != "v0"
    }
    
    /**
     * The default group is v0 only when AppInfoService reports oversea; for example, oversea with
     * no experiment JSON gives v0, so isAiVideoEnabled returns false.
     */
    data class Config(
        @SerializedName("group")
        val group: String = if (
            ServiceLocator.getService(AppInfoService::class)?.isOversea == true
        ) "v0" else "v1"
    )
}
