/*
 * Returns one benefit under user_benefit with a status_info block, holding a single entity rather
 * than the list the get response returns.
 */
package butterfly.api.aigc.incentive_benefit_svr.kotlin

import butterfly.api.common.incentive_benefit.kotlin.BenefitEntity
import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UpdateBenefitResponse (
    @SerializedName("user_benefit")
var userBenefit: BenefitEntity,
    @SerializedName("status_info")
var statusInfo: StatusInfo,
) : Serializable {
}
