/*
 * Callback through which profile screens report tab switches by index and refresh requests.
 */
package com.bytedance.flow.butterfly.profile

interface ProfileActionListener {

    /**
     * 切换tab
     */
    fun onTabSelected(index: Int)

    /**
     * 刷新
     */
    fun onRefresh()

}
