package com.fenleza.business.creation.publish.util

import com.google.gson.annotations.SerializedName

/**
 * 服务器限制作品发布实验分组配置
 *
 * 实验键：`butterfly_server_limit_artwork_publish`
 * 分组为 `v0` 时关闭，其余分组开启。
 *
 * 未命中实验或配置为空时默认按 `v0` 处理。
 */
data class PublishExpConfig(
    @SerializedName("group")
    val group: String = "v0"
)
