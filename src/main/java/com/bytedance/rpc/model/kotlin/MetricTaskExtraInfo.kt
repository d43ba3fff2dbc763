package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * MetricTask extra info
 */
data class MetricTaskExtraInfo (

    /** 业务所在的机房 */
    @SerializedName("zone")
    var zone: String,

    /** 业务所在的集群 */
    @SerializedName("cluster")
    var cluster: String,

    /** 任务所属 psm */
    @SerializedName("psm")
    var psm: String,

    @SerializedName("body")
    var body: String,

    @SerializedName("job_id")
    var jobId: String

):Serializable
