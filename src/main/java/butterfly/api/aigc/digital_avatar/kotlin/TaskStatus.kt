package butterfly.api.aigc.digital_avatar.kotlin

/**
 * TaskStatus of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class TaskStatus(val value: Int) {
    Running(1),
    Waiting(2);
}
