/*
 * Tabular model made of column definitions plus a list of rows, both mapped from JSON through
 * Gson.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Sheet(
    @SerializedName("columns") var columns: List<Column>,
    @SerializedName("data") var data: List<Row>
) : Serializable
