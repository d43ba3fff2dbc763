/*
 * Maps a label type number to a localized creation label string taken from the app context; the
 * sticky Int experiment defaults to 0.
 */
package com.bytedance.flow.butterfly.experiment

import com.bytedance.abtest.TypedDefault
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.util2.appContext

class CreationLabelExperiment : TypedDefault<Int>() {
    override fun getDefaultValue() = 0
    override fun isEnabled() = true
    override fun isSticky() = true
    companion object {
        private val currentType get() = 0

        fun getLabel(): String {
            // Types 1 to 3 pick string resources, while 0 and any other value give an empty
            // string, so with currentType at 0 the label is empty.
            return when (currentType) {
                // 0 => ""
                1 -> appContext.getString(ResourceIds.StringIds.test2_createReplicaPortraits)
                2 -> appContext.getString(ResourceIds.StringIds.test3_createRelicaEffects)
                3 -> appContext.getString(ResourceIds.StringIds.test1_createPortraits)
                else -> ""
            }
        }
    }
}
