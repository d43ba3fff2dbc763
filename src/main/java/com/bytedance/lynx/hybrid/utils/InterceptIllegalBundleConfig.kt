/*
 * Intercept and report switches default to off, and the word list defaults to null.
 */
package com.bytedance.lynx.hybrid.utils

data class InterceptIllegalBundleConfig(val enableIntercept: Boolean = false, val enableReport: Boolean = false,
                                        val illegalBundleWords: List<String>? = null)
