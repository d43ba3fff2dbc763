/*
 * Reporting switch that always reports enabled.
 */
package com.bytedance.flow.butterfly.report

fun isEnabled(): Boolean {
    return true
}
