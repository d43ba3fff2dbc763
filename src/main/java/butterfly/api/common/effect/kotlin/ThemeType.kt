package butterfly.api.common.effect.kotlin

/**
 * ThemeType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class ThemeType(val value: Int) {

}
