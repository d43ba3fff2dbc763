package butterfly.api.community.interaction.kotlin

/**
 * GroupPhotoPageType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class GroupPhotoPageType(val value: Int) {
    Pin(1);
}
