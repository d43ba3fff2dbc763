/*
 * Maps gender strings to constants; fromValue returns None for any other string, and also for
 * "empty".
 */
package com.bytedance.flow.butterfly.settings

enum class Gender(val value: String) {
    None("empty"),
    Girl("female"),
    Boy("male"),
    Other("other");


    companion object {
        fun fromValue(value: String): Gender {
            return when (value) {
                Girl.value -> Girl
                Boy.value -> Boy
                Other.value -> Other
                else -> None
            }
        }
    }
}
