/*
 * Builds or reuses the assembly for an Assem inside its host activity, and returns null when no
 * activity can be found. The new store and handle take the parent owner's store and handle as
 * their parents. A supervisor is created at most once per Assem, and an observer on the Assem's
 * own lifecycle destroys it on ON_DESTROY.
 */
package com.bytedance.assem.arch.extensions.assemble

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.core.AssemHandle
import com.bytedance.assem.arch.core.AssemSupervisor
import com.bytedance.assem.arch.core.Assembler
import com.bytedance.assem.arch.core.HierarchyData
import com.bytedance.assem.arch.core.UIAssem
import com.bytedance.assem.arch.extensions.AssemLog
import com.bytedance.assem.arch.extensions.findActivity
import com.bytedance.assem.arch.extensions.runOnMain
import com.bytedance.assem.arch.track.AssembleScene
import com.bytedance.assem.arch.track.TrackKey
import com.bytedance.assem.arch.track.TrackRecord
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.tracker.Tracker

fun assembleAssem(assem: Assem): Assembler? {
  MethodCollector.i(42536)
  val activity = findActivity(assem) ?: run {
    // The collector is closed before the early return, so the i and o calls stay paired.
    MethodCollector.o(42536)
    return null
  }
  Tracker.reportStart(TrackKey::class, assem.hashCode().toString())
  val assembler = Assembler.of(activity)
  // If the parent owner has no store yet, its lookup yields null and this node becomes a root.
  val data = assembler.store(assem) ?: HierarchyData(
    assembler.store(assem.parentOwner())
  ).also {
    AssemLog.log("Data-Store") { "create data store node for $assem, and store is $it" }
    assembler.putStore(assem, it)
  }
  val handle = assembler.handle(assem) ?: AssemHandle(
    assembler.handle(assem.parentOwner())
  ).also {
    assembler.putHandle(assem, it)
  }
  var new = false
  if (assembler.supervisorOf(assem) == null) {
    AssemSupervisor.create(assem, activity, data, handle).apply {
      // new is set only on this creation path, so the track record shows reuse as false.
      new = true
      assembler.putSupervisor(assem, this)
      runOnMain {
        assem.getAssemLifecycle().addObserver(object : LifecycleEventObserver {
          override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
              Lifecycle.Event.ON_DESTROY -> {
                assembler.destroy(assem)
              }
              else -> { }
            }
          }
        })
      }
      // A non-UI Assem, or one without a container view, is attached with null.
      attach((assem as? UIAssem)?.takeIf { it.hasContainerView }?.containerView)
    }
  }
  Tracker.reportEnd(TrackKey::class, assem.hashCode().toString()) {
    TrackRecord(assem, new, AssembleScene.ASSEM)
  }
  MethodCollector.o(42536)
  return assembler
}
