package com.bytedance.tux.picker

/**
 * Equality and hash ignore time. Two values with the same rawNumber are equal whatever their time.
 */
class NumberAndTime(val rawNumber: Int, val time: Long) {

    override fun equals(other: Any?): Boolean {
        if (other !is NumberAndTime) {
            return false
        }
        return rawNumber == other.rawNumber
    }

    override fun hashCode(): Int {
        // Only rawNumber takes part in equality, so only it may take part in the hash.
        return rawNumber
    }

    override fun toString(): String {
        return "NumberAndTime(rawNumber=$rawNumber, time=$time)"
    }
}
