package butterfly.api.common.incentive_benefit.kotlin

/**
 * UpdateType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class UpdateType(val value: Int) {
    DecrQuota(1);
}
