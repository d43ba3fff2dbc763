/*
 * Pairs a RecommendRelationType with a desc string and an SDRelationInfo, each mapped to a
 * snake_case JSON key through Gson's SerializedName.
 */
package butterfly.api.common.relation_recommend.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RelationExplanation(
    @SerializedName("relation_type")
    var relationType: RecommendRelationType,
    @SerializedName("desc")
    var desc: String,
    @SerializedName("sd_relation_info")
    var sdRelationInfo: SDRelationInfo
):Serializable
