package butterfly.api.aigc.creation.kotlin

/**
 * RecentMode of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class RecentMode(val value: Int) {
    All(1),
    NewestOnly(2);
}
