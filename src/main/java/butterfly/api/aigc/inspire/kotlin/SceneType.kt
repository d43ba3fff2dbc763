package butterfly.api.aigc.inspire.kotlin

/**
 * SceneType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class SceneType(val value: Int) {
    GroupPhoto(1),
    TxtPortrait(2);
}
