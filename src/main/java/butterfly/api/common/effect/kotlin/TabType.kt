package butterfly.api.common.effect.kotlin

/**
 * TabType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class TabType(val value: Int) {
    Unknown(0),
    Outpainting(1),
    Style(2),
    WithoutTab(3);
}
