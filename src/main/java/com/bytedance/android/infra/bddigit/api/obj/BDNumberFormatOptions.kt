package com.bytedance.android.infra.bddigit.api.obj

/**
 * Every option is nullable. Passing null explicitly overrides the default, and toString then
 * prints "null" for that field.
 */
class BDNumberFormatOptions(
        val style: Style? = Style.DECIMAL,
        val notation: Notation? = Notation.STANDARD,
        val compactDisplay: CompactDisplay? = CompactDisplay.SHORT) {
        /**
         * BDNumberFormatOptions对应 Intl.NumberFormatOptions
         * */

         /**
          * Which formatting style to use, defaults to DECIMAL
          * */
        enum class Style { DECIMAL, CURRENCY, PERCENT, PERMILLE, FRACTION, UNIT }


    /**
     * The formatting that should be displayed for the number,
     * defaults to "standard"
     * */

        enum class Notation { STANDARD, SCIENTIFIC, COMPACT, DYNAMIC }

        /**
         * With the defaults this gives "DECIMAL,STANDARD,SHORT".
         */
        override fun toString(): String {
            return "$style,$notation,$compactDisplay"
        }

        enum class CompactDisplay { LONG, SHORT}
    }
