/*
 * Builds or reuses the assembly for a FragmentActivity. It gets the activity's Assembler and
 * reuses or creates the activity's HierarchyData store and AssemHandle. It then creates an
 * AssemSupervisor attached to the content view, but only if none exists yet. When a new handle is
 * made for an activity that implements AssemService, its service interfaces are registered on that
 * handle. An observer added at the same time unregisters them and destroys the assembly on
 * ON_DESTROY. Tracker start and end calls bracket the work, and the end record tells whether a
 * supervisor was created.
 */
package com.bytedance.assem.arch.extensions.assemble

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.assem.arch.core.AssemHandle
import com.bytedance.assem.arch.core.Assembler
import com.bytedance.assem.arch.core.AssemSupervisor
import com.bytedance.assem.arch.core.HierarchyData
import com.bytedance.assem.arch.core.ServiceIdentifier
import com.bytedance.assem.arch.extensions.AssemLog
import com.bytedance.assem.arch.extensions.runOnMain
import com.bytedance.assem.arch.service.AssemService
import com.bytedance.assem.arch.track.AssembleScene
import com.bytedance.assem.arch.track.TrackKey
import com.bytedance.assem.arch.track.TrackRecord
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.tracker.Tracker

fun assembleActivity(activity: FragmentActivity): Assembler {
  MethodCollector.i(42540)
  Tracker.reportStart(TrackKey::class, activity.hashCode().toString())
  val assembler = Assembler.of(activity)
  // The supervisor is attached to this standard content container.
  val root = activity.window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
  // The activity's store has a null parent, so it is the root of the store hierarchy.
  val data = assembler.store(activity) ?: HierarchyData(null).also {
    AssemLog.log("Data-Store") { "create data store node for $activity, and store is $it" }
    assembler.putStore(activity, it)
  }
  // Registration and the destroy observer run only when the handle is first created, so repeated
  // calls neither register services twice nor add duplicate observers.
  val handle = assembler.handle(activity) ?: AssemHandle(null).also {
    if (activity is AssemService) {
      // the first service interface declared directly on the class tells whether it is registered already
      val firstService = activity.javaClass.interfaces.firstOrNull {
        AssemService::class.java.isAssignableFrom(it)
      }
      val registered = if (firstService != null) {
        it.services.containsKey(ServiceIdentifier(firstService, activity.serviceKey()))
      } else {
        false
      }
      if (!registered) {
        // register every service interface of the class and of its superclasses
        var currentClazz: Class<*> = activity.javaClass
        // For example, for class A : B(), ServiceX where B implements ServiceY, the walk registers
        // ServiceX and then ServiceY, and it stops at Any.
        while (currentClazz != Any::class.java) {
          currentClazz.interfaces.filter { component ->
            AssemService::class.java.isAssignableFrom(component)
          }.forEach { service ->
            it.register(service, activity)
          }
          currentClazz = currentClazz.superclass ?: break
        }
      }
    }
    // androidx LifecycleRegistry requires addObserver to be called on the main thread.
    runOnMain {
      activity.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
          when (event) {
            Lifecycle.Event.ON_DESTROY -> {
              if (activity is AssemService) {
                val interfaces: Array<Class<*>>? = activity.javaClass.interfaces
                if (interfaces != null) {
                  // unregister every service interface of the class and of its superclasses
                  var currentClazz: Class<*>? = activity.javaClass
                  while (currentClazz != null && currentClazz != Any::class.java) {
                    currentClazz.interfaces.filter { component ->
                      AssemService::class.java.isAssignableFrom(component)
                    }.forEach { service ->
                      it.unregister(service, activity)
                    }
                    currentClazz = currentClazz.superclass
                  }
                }
              }
              // The assembly is destroyed only after the services are unregistered from the
              // handle.
              assembler.destroy(activity)
            }
            else -> { }
          }
        }
      })
    }
    assembler.putHandle(activity, it)
  }
  var new = false
  // The supervisor is created once per activity, so a repeat call just returns the assembler and
  // reports new as false.
  if (assembler.supervisorOf(activity) == null) {
    AssemSupervisor.create(activity, activity, data, handle).apply {
      attach(root)
      assembler.putSupervisor(activity, this)
      // The supervisor is activated only after it is attached and stored.
      setActive(true)
    }
    new = true
  }
  Tracker.reportEnd(TrackKey::class, activity.hashCode().toString()) {
    TrackRecord(activity, new, AssembleScene.ACTIVITY)
  }
  MethodCollector.o(42540)
  return assembler
}
