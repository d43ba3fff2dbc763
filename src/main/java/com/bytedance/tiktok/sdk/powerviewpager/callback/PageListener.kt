/*
 * Callbacks for a selected page position and for detaching.
 */
package com.bytedance.tiktok.sdk.powerviewpager.callback

interface PageListener {

    fun onPageSelected(position: Int)

    fun onDetach()

}
