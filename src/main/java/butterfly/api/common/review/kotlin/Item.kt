/*
 * Pairs an ItemType with a string payload, named typ and data in JSON.
 */
package butterfly.api.common.review.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Item(@SerializedName("typ") var typ:ItemType, @SerializedName("data")var data:String):Serializable
