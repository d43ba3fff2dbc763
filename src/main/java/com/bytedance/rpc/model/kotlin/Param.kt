/*
 * Holds one named parameter's JSON path, column uuid and name, value and random-int flag under
 * snake_case Gson keys.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * No property has a default, so code-built instances need all six values.
 */
data class Param(

    /** 参数名称 */
    @SerializedName("name")
    var name: String,

    @SerializedName("json_path")
    var jsonPath: String,

    @SerializedName("column_uuid")
    var columnUuid: String,

    @SerializedName("column_name")
    var columnName: String,

    @SerializedName("value")
    var value: String,

    @SerializedName("is_random_int")
    var isRandomInt: Boolean

) : Serializable
