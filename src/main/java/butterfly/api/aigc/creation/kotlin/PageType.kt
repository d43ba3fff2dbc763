package butterfly.api.aigc.creation.kotlin

/**
 * PageType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class PageType(val value: Int) {
    AiChangeClothes(1),
    AiChangeImage(2),
    DigitalAvatar(3),
    DigitalAvatarIPA(4),
    GroupPhoto(5),
    Text2Image(6);
}
