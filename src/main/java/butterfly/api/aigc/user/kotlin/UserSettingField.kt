package butterfly.api.aigc.user.kotlin

/**
 * UserSettingField of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class UserSettingField(val value: Int) {
    AgeGateStatus(1),
    DisplayGender(2),
    Gender(3),
    LockLikeList(4);
}
