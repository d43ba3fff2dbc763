package butterfly.api.aigc.creation.kotlin

/**
 * OptimizeType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class OptimizeType(val value: Int) {
    Unknown(0),
    NeedCompress(1),
    NeedExpand(2),
    NeedOptimize(3),
    Perfect(4);
}
