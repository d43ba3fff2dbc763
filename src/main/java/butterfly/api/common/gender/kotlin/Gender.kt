package butterfly.api.common.gender.kotlin

/**
 * Gender of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class Gender(val value: Int) {
    Female(1),
    Male(2);
}
