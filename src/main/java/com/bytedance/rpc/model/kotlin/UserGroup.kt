/*
 * Group record that pairs an id with a list of user ids read from the uids key.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserGroup (
        @SerializedName("id") var id : Long,
        @SerializedName("uids") var uids : List<Long>

) : Serializable
