package butterfly.api.common.effect.kotlin

/**
 * ThemeScene of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class ThemeScene(val value: Int) {
    GroupPhoto(1),
    Portrait(2),
    Txt2Img(3);
}
