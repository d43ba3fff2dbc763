package butterfly.api.common.effect.kotlin

/**
 * BizScene of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class BizScene(val value: Int) {
    Dressing(1),
    GroupPhoto_Origin(2),
    GroupPhoto_Reuse(3),
    GroupPhoto_ReuseEdit(4),
    GroupPhoto_WithOther(5),
    Img2VideoNormal(6),
    Img2VideoPro(7),
    TextPainting(8);
}
