/*
 * Immutable description of one profile tab, holding its id, display name and statistics name.
 */
package com.bytedance.flow.butterfly.profile

data class ProfileTabItem(
        val tabId: String,
        val tabName: String,

        /**
         * 用于打点的tab名称
         */
        val tabStatisticName: String,

        ) {

    companion object

}
