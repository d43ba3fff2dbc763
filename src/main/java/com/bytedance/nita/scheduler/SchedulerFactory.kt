/*
 * Builds one scheduler per NitaSchdulerType on first access and hands out the shared instance that
 * matches a view's type. IDEL gets the idle scheduler, and every other type gets a
 * DelayedScheduler.
 */
package com.bytedance.nita.scheduler

import com.bytedance.nita.api.NitaSchdulerType
import com.bytedance.nita.api.NitaView

import java.util.concurrent.ConcurrentHashMap

object SchedulerFactory {
    private val schedulers = ConcurrentHashMap<NitaSchdulerType, Scheduler>()

    private fun createScheduler(type: NitaSchdulerType) =
            when (type) {
                NitaSchdulerType.IDEL -> IdleScheduler()
                NitaSchdulerType.AT_ONCE -> DelayedScheduler()
                else -> DelayedScheduler()
            }

    /**
     * Every enum value is registered in init, so any type finds an instance.
     */
    fun getScheduler(view: NitaView) = schedulers[view.getSchedulerType()]!!

    init {
        NitaSchdulerType.values().forEach { type ->
            schedulers[type] = createScheduler(type)
        }
    }
}
