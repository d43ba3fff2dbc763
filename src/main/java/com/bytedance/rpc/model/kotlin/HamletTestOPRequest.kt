/*
 * Request for a Hamlet test operation, mapped to snake_case JSON keys through Gson SerializedName
 * annotations and Serializable for Java serialization. Task type, biz id and access key have no
 * defaults and must be passed; every other field defaults to null, so a caller sets only the ones
 * its task needs.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * As a data class with var fields, copy() can reuse one base request with other images, prompt or
 * effect id.
 */
data class HamletTestOPRequest(
    /**
     * 任务类型
     */
    @SerializedName("task_type")
    var taskType: HamletTestTaskType,
    /**
     * 任务id
     */
    @SerializedName("task_id")
    var taskId: String? = null,
    /**
     * 使用的模型
     */
    @SerializedName("model")
    var model: String? = null,
    /**
     * 输入的图片
     */
    @SerializedName("images")
    var images: List<String>? = null,
    /**
     * 性别
     */
    @SerializedName("gender")
    var gender: String? = null,
    /**
     * 使用的滤镜ID
     */
    @SerializedName("effect_id")
    var effectId: String? = null,
    /**
     * 自定义prompt
     */
    @SerializedName("prompt")
    var prompt: String? = null,
    /**
     * 批量大小
     */
    @SerializedName("img_batch_size")
    var imgBatchSize: Int? = null,
    /**
     * 模型版本
     */
    @SerializedName("model_version")
    var modelVersion: Int? = null,
    /**
     * 扩展字段
     */
    @SerializedName("extra")
    var extra: Map<String, String>? = null,
    @SerializedName("biz_id")
    var bizId: String,
    @SerializedName("access_key")
    var accessKey: String
) : Serializable
