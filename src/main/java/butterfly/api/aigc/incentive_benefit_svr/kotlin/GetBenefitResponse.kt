/*
 * Returns the user's benefits as a list under user_benefit, with a status_info block, both
 * required by the constructor.
 */
package butterfly.api.aigc.incentive_benefit_svr.kotlin

import butterfly.api.common.incentive_benefit.kotlin.BenefitEntity
import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetBenefitResponse (
    @SerializedName("user_benefit")
var userBenefit: List<BenefitEntity>,
    @SerializedName("status_info")
var statusInfo: StatusInfo,
) : Serializable {
}
