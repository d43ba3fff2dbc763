/*
 * Gives every toast a way to reach its shared BaseToastBundle settings.
 */
package com.bytedance.tux.toast

interface BundleProvider {

    fun getBundle(): BaseToastBundle
}
