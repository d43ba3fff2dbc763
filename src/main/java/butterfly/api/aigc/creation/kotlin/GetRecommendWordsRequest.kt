package butterfly.api.aigc.creation.kotlin

import java.io.Serializable

/**
 * Has no properties, so the request carries no data fields.
 */
class GetRecommendWordsRequest : Serializable
