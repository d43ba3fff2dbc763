/*
 * Reads the server experiment value for the multi-image key as JSON and turns the feature on for
 * every group except v0, falling back to group v1 when the value is missing, blank or {}.
 */
package com.fenleza.business.creation.publish.util

import com.bytedance.flow.butterfly.experiment.server.ServerExpManager
import com.bytedance.flow.butterfly.utils.fromJson
import com.google.gson.annotations.SerializedName

/**
 * 多图功能实验分组闸门
 *
 * 实验键：`butterfly_multi_image`
 * 分组为 `v0` 时关闭，其余分组开启。
 *
 * 未命中实验、配置为空或解析失败时默认按 `v1` 处理。
 */
object MultiImageGate {

    data class Config(
        @SerializedName("group")
        val group: String = "v1"
    )

    fun isMultiImageEnabled(): Boolean {
        val group = ServerExpManager.abInfo["butterfly_multi_image"] as String?
        val config = if (group.isNullOrBlank() || group.trim() == "{}") {
            Config()
        } else {
            // A null parse result also falls back to the default v1 group.
            Config::class.java.fromJson(group) ?: Config()
        }
        return config.group != "v0"
    }
}
