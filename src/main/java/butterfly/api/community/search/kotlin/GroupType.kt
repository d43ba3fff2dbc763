package butterfly.api.community.search.kotlin

/**
 * GroupType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class GroupType(val value: Int) {
    Normal(1),
    User(2);
}
