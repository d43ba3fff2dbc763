/*
 * Wraps a JSONObject so that buildJson can hand callers a receiver that writes into it. Equality,
 * hashing and text form all come from the wrapped object through companion helpers.
 */
package com.bytedance.flow.butterfly.util2

import com.bytedance.flow.butterfly.extensions.emptyToNull

import org.json.JSONObject

/**
 * The private constructor means instances are made only through of().
 */
class JsonCreator private constructor(val json: JSONObject) {
    companion object {
        /**
         * True only when other is also a JsonCreator and the two wrapped objects are equal by
         * JSONObject's own equals.
         */
        fun jsonEquals(self: JSONObject, other: Any?): Boolean {
            if (other !is JsonCreator) return false
            if (self != other.json) return false
            return true
        }

        fun jsonHashCode(self: JSONObject): Int = self.hashCode()

        fun requireJson(json: JSONObject) = json

        fun of(json: JSONObject) = JsonCreator(json)

        fun describe(self: JSONObject): String = "JSONCreator(json=$self)"

        /**
         * An empty key returns before writing; otherwise putOpt stores the number, and a null
         * value writes nothing.
         */
        fun putNumber(self: JSONObject, key: String, value: Number?) {
            self.putOpt(key.emptyToNull() ?: return, value)
        }
    }

    /** Puts [value] under [key] (a null value removes the key, as JSONObject.put does). */
    fun put(key: String, value: Any?) {
        json.put(key, value)
    }

    override fun equals(other: Any?): Boolean = jsonEquals(json, other)

    override fun hashCode(): Int = jsonHashCode(json)

    override fun toString(): String = describe(json)
}
