package butterfly.api.common.topic.kotlin

/**
 * TopicStatusSource of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class TopicStatusSource(val value: Int) {
    Unknown(0);
}
