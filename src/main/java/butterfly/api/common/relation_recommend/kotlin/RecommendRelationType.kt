package butterfly.api.common.relation_recommend.kotlin

/**
 * RecommendRelationType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class RecommendRelationType(val value: Int) {
    Follower(1),
    NearBy(2),
    SDRelation(3);
}
