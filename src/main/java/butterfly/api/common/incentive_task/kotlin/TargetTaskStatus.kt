package butterfly.api.common.incentive_task.kotlin

/**
 * TargetTaskStatus of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class TargetTaskStatus(val value: Int) {
    InProgress(1);
}
