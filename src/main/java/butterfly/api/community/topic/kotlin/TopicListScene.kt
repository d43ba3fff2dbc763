package butterfly.api.community.topic.kotlin

/**
 * TopicListScene of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class TopicListScene(val value: Int) {

}
