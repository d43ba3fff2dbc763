/*
 * Base activity that holds the shared state of an edit-and-create screen for subclasses: chosen
 * effects, scene id, current and original input, feed strategy, request factory and engine, all
 * typed by the input type T.
 */
package com.bytedance.flow.butterfly.creation.arch

import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.effect.kotlin.EffectType
import com.bytedance.flow.butterfly.creation.EffectProvider
import com.bytedance.flow.butterfly.creation.arch.engine.CreationEngine
import com.bytedance.flow.butterfly.creation.arch.factory.CreationRequestFactory
import com.bytedance.flow.butterfly.creation.arch.scene.FeedStrategy
import com.bytedance.tux.TuxThemeActivity

abstract class BaseEditionAndCreationActivity<T> : TuxThemeActivity() {

    protected val effects = mutableListOf<EffectRef>()
    protected var sceneId = 0L
    protected var inputParams: T? = null
    protected var originInputParams: T? = null
    protected var scene: FeedStrategy<*>? = null
    protected var dataState: CreationRequestFactory<T>? = null
    protected var engine: CreationEngine<T>? = null

    companion object {
        /**
         * Keeps the bundle's order and copies id, type and name; a null type matches only effects
         * whose type is null, and no match gives an empty list.
         */
        suspend fun getEffects(effectType: EffectType?): List<EffectRef> {
            return mutableListOf<EffectRef>().also {
                EffectProvider.getEffectsBundle().filter { it.type == effectType }.forEach { effect ->
                    it.add(EffectRef(effect.id, effect.type, effect.name))
                }
            }
        }
    }
}
