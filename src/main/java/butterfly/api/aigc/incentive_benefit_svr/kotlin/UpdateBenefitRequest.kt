/*
 * Describes one benefit change: the benefit entity, how it is updated and which business type it
 * belongs to.
 */
package butterfly.api.aigc.incentive_benefit_svr.kotlin

import butterfly.api.common.incentive_benefit.kotlin.BenefitEntity
import butterfly.api.common.incentive_benefit.kotlin.BizType
import butterfly.api.common.incentive_benefit.kotlin.UpdateType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All three fields are required and map to benefit, update_type and biz_type.
 */
data class UpdateBenefitRequest (
    @SerializedName("benefit")
var benefit: BenefitEntity,
    @SerializedName("update_type")
var updateType: UpdateType,
    @SerializedName("biz_type")
var bizType: BizType,
) : Serializable {
}
