/*
 * Holds a named signal as a string value plus a type tag, and the public constructors set that tag
 * to bool, int or float.
 */
package com.ss.android.ugc.playerkit.model

class DaspSignal private constructor(
        val name: String,
        val value: String,
        val type: String) {

    constructor(name: String, value: Boolean): this(name, value.toString(), "bool")

    constructor(name: String, value: Int): this(name, value.toString(), "int")

    constructor(name: String, value: Float): this(name, value.toString(), "float")
}
