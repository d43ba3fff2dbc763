/*
 * Describes evaluation content: its type, a CSV URL, an optional map of extra info by string key
 * that defaults to null, and an option limit.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName

data class EvaluationContent (

	@SerializedName("content_type") var contentType : EvaluationContentType,
	@SerializedName("csv_tos_url") var csvTosUrl : String,
	@SerializedName("column_extra_info") var columnExtraInfo : Map<String,ExtraInfo>?=null,
    @SerializedName("max_options_num") var maxOptionsNum: Int
) : java.io.Serializable
