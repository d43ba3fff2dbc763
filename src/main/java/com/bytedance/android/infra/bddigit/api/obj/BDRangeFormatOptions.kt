package com.bytedance.android.infra.bddigit.api.obj

/**
 * This only groups the range enums and holds no fields.
 */
class BDRangeFormatOptions {

    /**
     * The range formatting type to use
     *
     * between
     * approximately
     * at_least
     * at_most
     * */
    enum class RangeType { BETWEEN, APPROXIMATELY, AT_LEAST, AT_MOST, EMPTY }


    /**
     * set how the range should to be displayed
     * */
    enum class Display { LONG, SHORT }

}
