package com.bytedance.sdui.color

/**
 * FloatParser can be used to parse a float from a string efficiently. This parser avoids
 * any allocation and copy, and it uses a very simple low-precision/low-range algorithm.
 *
 * This parser does not guarantee that a correct result will be returned but it does
 * guarantee that no memory allocation will be done during parsing.
 */
internal class FloatParser {
    /**
     * Index just past the last character consumed by the latest parseFloat. It is instance state,
     * so one parser must not serve two parses at once.
     */
    private var position = 0

    fun getPosition(): Int = position

    /**
     * Parses a float from the string starting at offset start and ending before end.
     *
     * This parser does not strictly follow the grammar of a float and will accept some
     * invalid float as input.
     */
    fun parseFloat(input: String, start: Int, end: Int): Float {
        var negative = false
        // On NaN, position is not rolled back to start, so callers should only read it after a
        // successful parse.
        position = start
        // An empty range yields NaN.
        if (position >= end) return Float.NaN
        when (input[position]) {
            '-' -> {
                position++
                negative = true
            }
            '+' -> position++
        }
        // The offset of the decimal point is measured from here, after any sign.
        val mantissaStart = position

        var integerPart = 0L
        var mantissaDigits = 0
        var decimalExponent = 0
        var leadingZeros = 0
        var beforeDecimalPoint = true
        var virtualExponent = 0

        while (position < end) {
            val c = input[position].code
            if (c == '0'.code) {
                // Leading zeros are skipped, later zeros stay pending until a non-zero digit
                if (mantissaDigits == 0) leadingZeros++
                else decimalExponent++
            } else if (c in '1'.code..'9'.code) {
                // Zeros held back in decimalExponent are now followed by a nonzero digit, so they
                // are multiplied in: '1005' builds 1, 10, 100, 1005.
                val digitCount = mantissaDigits + decimalExponent
                while (decimalExponent > 0) {
                    // Check for overflow/underflow
                    if (integerPart > Long.MAX_VALUE / 10)
                        return Float.NaN
                    integerPart *= 10
                    decimalExponent--
                }
                // Check for overflow/underflow
                if (integerPart > Long.MAX_VALUE / 10)
                    return Float.NaN
                integerPart = integerPart * 10 + (c - '0'.code)
                mantissaDigits = digitCount + 1
                // A negative value means the add wrapped past Long.MAX_VALUE.
                if (integerPart < 0) return Float.NaN
            } else if (c == '.'.code) {
                if (beforeDecimalPoint) {
                    // Characters before the point, leading zeros included.
                    virtualExponent = position - mantissaStart
                    beforeDecimalPoint = false
                } else {
                    break
                }
            } else {
                break
            }
            position++
        }

        if (!beforeDecimalPoint && position - mantissaStart == virtualExponent + 1) return Float.NaN
        if (mantissaDigits == 0) {
            // Only zeros were read; without any digit at all there is no number
            if (leadingZeros == 0) return Float.NaN
            // An all-zero mantissa counts as one digit so it passes the range check; the result is
            // 0 with the sign applied.
            mantissaDigits = 1
        }
        if (!beforeDecimalPoint) {
            // Exponent = characters before the point - leading zeros - significant digits, and
            // pending zeros after the point are dropped. '0.05': 1 - 2 - 1 = -2, so 5 × 0.01.
            // '1.50': 1 - 0 - 2 = -1, so 15 × 0.1.
            decimalExponent = virtualExponent - leadingZeros - mantissaDigits
        }

        if (position < end) {
            val e = input[position]
            if (e == 'E' || e == 'e') {
                position++
                if (position == end) return Float.NaN
                var negativeExp = false
                val expChar = input[position]
                // An 'e' followed by anything but a sign or digit is not an exponent, so the
                // number ends before it.
                val expNotDigit = when (expChar) {
                    '-' -> { negativeExp = true; position++; false }
                    '+' -> { position++; false }
                    in '0'..'9' -> false
                    // Not an exponent: leave the 'e' unconsumed
                    else -> { position--; true }
                }

                if (!expNotDigit) {
                    var exponent = 0
                    val pos = position
                    while (position < end) {
                        val c = input[position].code
                        if (c in '0'.code..'9'.code) {
                            // Check for overflow/underflow
                            if (exponent > (Int.MAX_VALUE - 9) / 10)
                                return Float.NaN
                            exponent = exponent * 10 + (c - '0'.code)
                            position++
                        } else {
                            break
                        }
                    }
                    // A sign with no digits after it, as in '1e-', is rejected.
                    if (position == pos) return Float.NaN
                    if (negativeExp) decimalExponent -= exponent
                    else decimalExponent += exponent
                }
            }
        }

        // digits is the decimal magnitude: '12.5' gives 3 + (-1) = 2. Values outside roughly the
        // float range return NaN, not infinity or zero.
        val digits = mantissaDigits + decimalExponent
        if (digits <= 39 && digits >= -44) {
            var result = integerPart.toFloat()
            // A zero mantissa stays zero whatever the exponent, e.g. '0e30'.
            if (integerPart != 0L) {
                if (decimalExponent > 0) {
                    // mantissaDigits is at least 1 and digits at most 39, so decimalExponent here
                    // is at most 38, the last index of POWERS_OF_TEN.
                    result *= POWERS_OF_TEN[decimalExponent]
                } else if (decimalExponent < 0) {
                    var diff = -decimalExponent
                    // Very small scales are applied in steps of 1e-20 first: -40 becomes ×1e-20, then ×1e-20.
                    while (diff > 38) {
                        diff -= 20
                        result *= 1.0e-20f
                    }
                    result *= NEGATIVE_POWERS_OF_TEN[diff]
                }
            }
            // The sign is applied after scaling, so '-0' returns -0.0f.
            return if (negative) -result else result
        }

        return Float.NaN
    }

    companion object {
        private val POWERS_OF_TEN = floatArrayOf(
            1.0f, 10.0f, 100.0f, 1000.0f, 10000.0f, 100000.0f, 1.0e6f, 1.0e7f, 1.0e8f,
            1.0e9f, 1.0e10f, 1.0e11f, 1.0e12f, 1.0e13f, 1.0e14f, 1.0e15f, 1.0e16f,
            1.0e17f, 1.0e18f, 1.0e19f, 1.0e20f, 1.0e21f, 1.0e22f, 1.0e23f, 1.0e24f,
            1.0e25f, 1.0e26f, 1.0e27f, 1.0e28f, 1.0e29f, 1.0e30f, 1.0e31f, 1.0e32f,
            1.0e33f, 1.0e34f, 1.0e35f, 1.0e36f, 1.0e37f, 1.0e38f
        )

        private val NEGATIVE_POWERS_OF_TEN = floatArrayOf(
            1.0f, 0.1f, 0.01f, 0.001f, 0.0001f, 1.0e-5f, 1.0e-6f, 1.0e-7f,
            1.0e-8f, 1.0e-9f, 1.0e-10f, 1.0e-11f,
            1.0e-12f, 1.0e-13f, 1.0e-14f, 1.0e-15f,
            1.0e-16f, 1.0e-17f, 1.0e-18f,
            1.0e-19f, 1.0e-20f, 1.0e-21f,
            1.0e-22f, 1.0e-23f, 1.0e-24f, 1.0e-25f, 1.0e-26f,
            1.0e-27f, 1.0e-28f, 1.0e-29f, 1.0e-30f, 1.0e-31f, 1.0e-32f, 1.0e-33f,
            1.0e-34f, 1.0e-35f, 1.0e-36f, 1.0e-37f, 1.0e-38f
        )
    }
}
