/*
 * Holds a JSON query for datasets, carrying an ID, a name, an ID list, an optional creator and an
 * offset/limit window.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DatasetListReq(
  @SerializedName("dataset_id")
  var datasetId: Long,

  @SerializedName("dataset_name")
  var datasetName: String,

  @SerializedName("offset")
  var offset: Int,

  @SerializedName("limit")
  var limit: Int,

  @SerializedName("creator")
  var creator: String? = null,

  @SerializedName("dataset_id_list")
  var datasetIdList: List<Long>
) : Serializable
