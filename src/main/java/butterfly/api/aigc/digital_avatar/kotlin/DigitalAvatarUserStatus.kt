package butterfly.api.aigc.digital_avatar.kotlin

/**
 * DigitalAvatarUserStatus of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class DigitalAvatarUserStatus(val value: Int) {
    Unknown(0),
    Creating(1),
    Failed(2),
    Resetting(3),
    Standby(4),
    Success(5);
}
