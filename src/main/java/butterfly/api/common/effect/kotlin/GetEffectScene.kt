package butterfly.api.common.effect.kotlin

/**
 * GetEffectScene of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class GetEffectScene(val value: Int) {
    Dressing(1);
}
