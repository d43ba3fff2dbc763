/*
 * Describes a table column by UUID, display name and data type, using snake_case JSON names.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Column(
    @SerializedName("column_uuid")
    var columnUuid: String,
    @SerializedName("column_name")
    var columnName: String,
    @SerializedName("data_type")
    var dataType: DataType
) : Serializable
