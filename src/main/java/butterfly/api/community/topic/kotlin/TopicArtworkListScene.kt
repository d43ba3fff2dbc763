package butterfly.api.community.topic.kotlin

/**
 * TopicArtworkListScene of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class TopicArtworkListScene(val value: Int) {
    HotSort(1),
    NewSort(2);
}
