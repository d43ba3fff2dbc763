/*
 * Exposes one fixed key string through a top-level read-only getter.
 */
package butterfly.api.common.incentive_benefit.kotlin

private val benefitKey: String = "unwatermarked_download"


fun getBenefitKey(): String = benefitKey
