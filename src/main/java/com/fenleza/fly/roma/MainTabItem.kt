/*
 * Pairs each tab identifier with a statistics name; the two can differ, as inspire maps to
 * idea_plaza.
 */
package com.fenleza.fly.roma

enum class MainTabItem(val tabId: String, val tabStatisticName: String) {
    TAB_FOLLOW("follow", "follow"),
    TAB_INSPIRE("inspire", "idea_plaza"),
    TAB_CREATION("creation", "home"),
    TAB_MY("my", "user_center"),
    TAB_HOME("home", "homepage"),
    TAB_TOOLS("tools", ""),
    TAB_NOTICE("notice", "notice")
}
