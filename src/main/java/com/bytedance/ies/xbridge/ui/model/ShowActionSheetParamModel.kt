/*
 * Parses x.showActionSheet parameters. The actions array is required, and each map in it becomes
 * an Action. Title and subtitle become the sheet's title and message, and empty strings are stored
 * as null.
 */
package com.bytedance.ies.xbridge.ui.model

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XBridgeParamModel
import com.bytedance.ies.xbridge.optArray
import com.bytedance.ies.xbridge.optString

/**
 * x.showActionSheet: the sheet's title and message and the actions to pick from.
 */
class ShowActionSheetParamModel : XBridgeParamModel() {
    /**
     * subtitle is null when empty, and type is read with "default" as optString's fallback.
     */
    class Action(val title: String, val subtitle: String?, val type: String)

    var title: String? = null
    var message: String? = null
    var actions: List<Action> = emptyList()

    override fun provideParamList(): List<String> = listOf("title", "subtitle", "actions")

    companion object {
        fun parse(params: XReadableMap): ShowActionSheetParamModel? {
            val array = params.optArray("actions") ?: return null
            // Entries for which getMap gives null are dropped, so in [a, x, b], where x gives
            // null, b becomes actions[1], not index 2.
            val actions = (0 until array.size()).mapNotNull { index ->
                array.getMap(index)?.let {
                    Action(it.optString("title"), it.optString("subtitle").ifEmpty { null }, it.optString("type", "default"))
                }
            }
            return ShowActionSheetParamModel().apply {
                title = params.optString("title").ifEmpty { null }
                // The sheet's message is read from the "subtitle" key.
                message = params.optString("subtitle").ifEmpty { null }
                this.actions = actions
            }
        }
    }
}
