/*
 * Holds the JSON request to list the data of the dataset named by dataset_id, with offset and
 * limit sent as plain integers.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DataListReq(
  @SerializedName("dataset_id")
  var datasetId: Long,

  @SerializedName("offset")
  var offset: Int,

  @SerializedName("limit")
  var limit: Int
) : Serializable
