package com.ss.ugc.effectplatform.bridge.json

/** Turns the platform's json into objects and back; the host hands one in. */
interface JsonConverter {
    fun <T> a(json: String, cls: Class<T>): T

    fun <T> a(o: T): String
}

/** The converter's type under the name the host's implementation uses. */
typealias a_2 = JsonConverter
