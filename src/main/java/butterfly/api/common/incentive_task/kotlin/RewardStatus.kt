package butterfly.api.common.incentive_task.kotlin

/**
 * RewardStatus of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class RewardStatus(val value: Int) {
    NotReceived(0),
    Received(1);
}
