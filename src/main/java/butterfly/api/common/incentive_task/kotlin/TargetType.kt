package butterfly.api.common.incentive_task.kotlin

/**
 * TargetType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class TargetType(val value: Int) {
    User(1);
}
