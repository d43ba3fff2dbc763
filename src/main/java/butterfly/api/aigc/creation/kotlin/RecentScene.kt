package butterfly.api.aigc.creation.kotlin

/**
 * RecentScene of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class RecentScene(val value: Int) {
    Unknown(0),
    DressingReuseSelect(1),
    PublishArtworkSelect(2),
    ReuseSelect(3),
    Share(4);
}
