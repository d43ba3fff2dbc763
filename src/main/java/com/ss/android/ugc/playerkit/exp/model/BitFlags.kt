/*
 * Tests one bit of an int, e.g. isBitSet(5, 2) is true.
 */
package com.ss.android.ugc.playerkit.exp.model

fun isBitSet(value: Int, index: Int): Boolean {
    return value and (1 shl index) != 0
}
