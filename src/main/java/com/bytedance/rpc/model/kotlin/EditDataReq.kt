/*
 * Bundles a target dataset id, a list of rows and an OperateType into one Gson-mapped request.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EditDataReq(
    @SerializedName("dataset_id")
    var datasetId: Long,
    @SerializedName("rows")
    var rows: List<Row>,
    @SerializedName("operate_type")
    var operateType: OperateType
) : Serializable
