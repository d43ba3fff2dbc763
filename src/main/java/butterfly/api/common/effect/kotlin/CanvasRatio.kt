package butterfly.api.common.effect.kotlin

/**
 * CanvasRatio of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class CanvasRatio(val value: Int) {
    Ratio_16_9(1),
    Ratio_1_1(2),
    Ratio_3_4(3),
    Ratio_4_3(4);
}
