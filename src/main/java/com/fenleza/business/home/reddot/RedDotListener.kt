/*
 * Callback used by TabRedDotManager to show or hide a tab's red dot.
 */
package com.fenleza.business.home.reddot

/**
 * 红点回调接口
 */
interface RedDotListener {
    fun showRedDot()
    fun hideRedDot()
}
