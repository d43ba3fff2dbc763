/*
 * Extends the native scan task configuration with Kotlin setters that push values into the
 * underlying setters, each wrapped in MethodCollector.i and MethodCollector.o calls.
 */
package com.bytedance.ilasdk

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.ilasdk.jni.ABSettingManager
import com.bytedance.ilasdk.jni.ModelType
import com.bytedance.ilasdk.jni.ScanScene
import com.bytedance.ilasdk.jni.ScanTaskConfig
import com.bytedance.ilasdk.jni.ShortSet

class ScanTaskSettings(scanScene: ScanScene): ScanTaskConfig(scanScene) {

    /**
     * Model types accumulate across calls, so each call to addModelTypes sends the full set
     * gathered so far.
     */
    private val modelTypeSet: MutableSet<ModelType> = mutableSetOf()

    fun setStrategy(enableStrategy: Boolean) {
        MethodCollector.i(19547)
        setStrategy_(enableStrategy)
        MethodCollector.o(19547)
    }

    fun addModelTypes(vararg  modelType: ModelType) {
        MethodCollector.i(19466)
        // For example, addModelTypes(A) then addModelTypes(B, A) leaves the set as {A, B}, since
        // repeated types collapse.
        modelType.asIterable().forEach { modelTypeSet.add(it) }
        // Each type is turned into its swig numeric value as a Short before being stored in the
        // native set.
        val modelTypeSet = ShortSet(modelTypeSet.map { it.swigValue().toShort() })
        setModel_type_(modelTypeSet)
        MethodCollector.o(19466)
    }

    fun setSaveDb(saveDb: Boolean) {
        MethodCollector.i(19648)
        // When EnableABReversal returns true, false is stored no matter what saveDb is.
        setSave_db_(if (ABSettingManager.instance().EnableABReversal()) false else saveDb)
        MethodCollector.o(19648)
    }
}
