package butterfly.api.common.topic.kotlin

/**
 * TopicStatus of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class TopicStatus(val value: Int) {
    Unknown(0),
    Offline(1);
}
