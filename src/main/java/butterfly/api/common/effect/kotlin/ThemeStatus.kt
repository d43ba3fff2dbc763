package butterfly.api.common.effect.kotlin

/**
 * ThemeStatus of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class ThemeStatus(val value: Int) {
    Online(1);
}
