/*
 * Bundles the locale format, options and index for a formatting call. Only `locale` can be written
 * from outside, and the two-argument constructor always sets index to -1.
 */
package com.bytedance.android.infra.bddigit.api.obj

class FormatRequest(
    var locale: LocaleNumberFormat? = null,
    options: BDNumberFormatOptions? = null,
    index: Int = -1,
) {
    var options: BDNumberFormatOptions? = options
        private set
    var index: Int = index
        private set

    constructor(locale: LocaleNumberFormat, options: BDNumberFormatOptions?) : this() {
        this.locale = locale
        this.options = options
        this.index = -1
    }
}
