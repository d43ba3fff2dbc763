package butterfly.api.community.search.kotlin

/**
 * SearchType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class SearchType(val value: Int) {
    All(1),
    Artwork(2),
    User(3);
}
