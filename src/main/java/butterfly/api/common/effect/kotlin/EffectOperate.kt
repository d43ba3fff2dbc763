package butterfly.api.common.effect.kotlin

/**
 * EffectOperate of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class EffectOperate(val value: Int) {
    Append(1),
    Modify(2);
}
