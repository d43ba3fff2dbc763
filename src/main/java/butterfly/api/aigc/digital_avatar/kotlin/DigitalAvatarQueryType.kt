package butterfly.api.aigc.digital_avatar.kotlin

/**
 * DigitalAvatarQueryType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class DigitalAvatarQueryType(val value: Int) {
    MultiAvatarList(1);
}
