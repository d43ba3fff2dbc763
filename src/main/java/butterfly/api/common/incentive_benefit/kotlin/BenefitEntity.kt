/*
 * Pairs a string key with a Long quota, both non-null in Kotlin.
 */
package butterfly.api.common.incentive_benefit.kotlin

import com.google.gson.annotations.SerializedName

data class BenefitEntity(
    @SerializedName("key")
    var key: String,


    @SerializedName("quota")
    var quota: Long,

) : java.io.Serializable{}
