package butterfly.api.common.relation_recommend.kotlin

/**
 * SDRelationType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class SDRelationType(val value: Int) {
    FollowingFollowed(1),
    FollowingOfFollowing(2),
    FollowingOfSameFollowing(3);
}
