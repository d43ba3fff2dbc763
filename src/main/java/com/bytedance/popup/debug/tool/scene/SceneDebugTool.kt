/*
 * Scene trigger debug hook whose single callback ignores all its arguments.
 */
package com.bytedance.popup.debug.tool.scene

// 此版本不提供debug功能
object SceneDebugTool {
    fun onSceneTriggered(popTaskClass: Class<*>, index: Int, sceneId: String, flag: Boolean) {
        // 空实现
    }
}
