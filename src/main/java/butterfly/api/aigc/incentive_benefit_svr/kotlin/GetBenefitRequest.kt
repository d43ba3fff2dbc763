/*
 * Asks for user benefits by key, with Gson writing the list under benefit_keys.
 */
package butterfly.api.aigc.incentive_benefit_svr.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetBenefitRequest (
    @SerializedName("benefit_keys")
var benefitKeys: List<String>,
) : Serializable {
}
