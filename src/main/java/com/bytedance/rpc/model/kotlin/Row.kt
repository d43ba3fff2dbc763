/*
 * Serializable row pairing a Long rowId with its list of Cell values, read from row_id and cell.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Row(
    @SerializedName("row_id")
    var rowId: Long,
    @SerializedName("cell")
    var cell: List<Cell>
) : Serializable
