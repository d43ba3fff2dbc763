package butterfly.api.aigc.frontier.kotlin

/**
 * FollowFeedNoticeType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class FollowFeedNoticeType(val value: Int) {

}
