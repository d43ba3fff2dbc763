package butterfly.api.common.incentive_task.kotlin

/**
 * RewardType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class RewardType(val value: Int) {
    DownloadTimes(1);
}
