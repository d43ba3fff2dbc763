/*
 * Gives cards a keyed store of per-card state maps by delegating every MutableMap operation to the
 * wrapped map.
 */
package com.bytedance.flow.butterfly.media.focus

/***
 * 卡片数据的状态容器
 *
 * 提供一个Map的容器，来让卡片自己进行自己的状态存取。
 *
 */
class CardStateMap
private constructor(private val stateMap: MutableMap<String, Map<String, Any?>>) :
    MutableMap<String, Map<String, Any?>> by stateMap {

    companion object Factory {

        fun create(): CardStateMap = createEmpty()

        private fun createEmpty(): CardStateMap {
            // The factory is the only way to build one and it always wraps a new LinkedHashMap, so
            // iteration follows insertion order.
            return CardStateMap(LinkedHashMap())
        }
    }
}
