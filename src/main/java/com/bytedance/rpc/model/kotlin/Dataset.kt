/*
 * Describes a dataset for JSON and Java serialization; only datasetId lacks a default, so
 * Dataset(id) builds an instance with every other field null.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Dataset(
  @SerializedName("dataset_id")
  var datasetId: Long,

  @SerializedName("name")
  var name: String? = null,

  @SerializedName("description")
  var description: String? = null,

  @SerializedName("columns")
  var columns: List<Column>? = null,

  @SerializedName("creator")
  var creator: String? = null
) : Serializable
