package com.fenleza.fly.algorithm.manager

import com.bytedance.flow.butterfly.algorithm.ilasdk.IlaModelLoader
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.ss.android.agilelogger.ALog
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Gets the face algorithms' models ready: they are unpacked from the app's assets into the models'
 * folder, once, off the calling thread, so a scan finds them in place.
 */
class AlgorithmManager private constructor() {

    private val started = AtomicBoolean(false)

    /** Starts unpacking the models unless it has started already. */
    fun prepare() {
        if (!started.compareAndSet(false, true)) return
        executor.execute {
            try {
                IlaModelLoader.loadModels(ProcessContext.getAppContext())
            } catch (e: Exception) {
                // Models that are not shipped stay out; the next prepare() tries again.
                ALog.e(TAG, "prepare models failed: ${e.message}")
                started.set(false)
            }
        }
    }

    companion object {
        private const val TAG = "AlgorithmManager"
        private val executor = Executors.newSingleThreadExecutor { Thread(it, TAG) }

        @JvmStatic
        val instance: AlgorithmManager by lazy { AlgorithmManager() }

        @JvmStatic
        fun init() {
            instance.prepare()
        }
    }
}
