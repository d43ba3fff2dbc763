/*
 * Reads one server experiment entry from the stored AB map and answers whether a reference image
 * is needed.
 */
package com.bytedance.flow.butterfly.experiment.config

import com.bytedance.flow.butterfly.experiment.server.ServerExpManager
import com.bytedance.flow.butterfly.utils.fromJson
import com.google.gson.annotations.SerializedName

object ReferenceImageGate {
    fun needsReferenceImage(): Boolean {
        var config = Config()
        val json = ServerExpManager.abInfo["085_reference_image_new_user"]
        // A missing, blank or "{}" value, or a failed parse, keeps the default config, so the
        // answer is true.
        if (!json.isNullOrBlank() && json.trim() != "{}") {
            Config::class.java.fromJson(json)?.let { config = it }
        }
        return !config.noHavePic
    }

    data class Config(
        @SerializedName("no_have_pic") val noHavePic: Boolean = false
    )
}
