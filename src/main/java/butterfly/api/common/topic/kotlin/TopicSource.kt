package butterfly.api.common.topic.kotlin

/**
 * TopicSource of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class TopicSource(val value: Int) {
    Unknown(0);
}
