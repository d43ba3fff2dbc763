package butterfly.api.common.effect.kotlin

/**
 * EffectType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class EffectType(val value: Int) {
    Dressing(1),
    GroupPhoto(2),
    Img2Img(3),
    Img2Video(4),
    Outpainting(5),
    Portrait(6),
    Style(7),
    Txt2Img(8),
    TxtPortrait(9);
}
