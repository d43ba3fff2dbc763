package butterfly.api.aigc.digital_avatar.kotlin

/**
 * DigitalAvatarUploadType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class DigitalAvatarUploadType(val value: Int) {
    Image(1);
}
