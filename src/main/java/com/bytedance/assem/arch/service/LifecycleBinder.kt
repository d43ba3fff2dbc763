/*
 * Unregisters an owner's service interfaces and destroys its assembler once that owner reaches
 * ON_DESTROY. Each observer handles one kind of owner: a container, an activity or a fragment.
 * Each reads the AssemHandle from a shared Ref.ObjectRef only when the event arrives, so the
 * handle may be assigned after the observer is built but must be set before destruction. In every
 * observer, unregistration runs first and assembler.destroy runs after it.
 */
package com.bytedance.assem.arch.service

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.GenericLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.assem.arch.core.AssemHandle
import com.bytedance.assem.arch.core.Assembler
import com.bytedance.assem.arch.reused.IAssembleContainer
import kotlin.jvm.internal.Ref

internal class LifecycleBinder {

    /**
     * Observe the container's Lifecycle.Event.ON_DESTROY.
     */
    private class ContainerObserver(
        private val handleRef: Ref.ObjectRef<AssemHandle>,
        private val container: IAssembleContainer,
        private val assembler: Assembler
    ) : LifecycleEventObserver {
        /**
         * Only ON_DESTROY triggers work; every other event is ignored.
         */
        override fun onStateChanged(
            source: LifecycleOwner,
            event: Lifecycle.Event
        ) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                handleRef.element.apply {
                    // The container must implement AssemService, and also LifecycleOwner for the
                    // destroy call below; otherwise a ClassCastException stops the teardown.
                    val service = container as AssemService
                    var currentClazz: Class<*>? = service.javaClass
                    // Walk the hierarchy starting from the concrete class
                    if (currentClazz != null) {
                        // Climbs superclasses until Object, so interfaces declared on base classes
                        // are unregistered too. For class Foo : Base(), MyService with Base :
                        // OtherService, MyService is handled at Foo and OtherService at Base.
                        while (currentClazz != null && currentClazz != Any::class.java) {
                            // Only interfaces declared directly on each class are checked. One
                            // that merely extends AssemService still passes isAssignableFrom, and
                            // AssemService itself passes too.
                            currentClazz.interfaces.filter {
                                AssemService::class.java.isAssignableFrom(it)
                            }.forEach {
                                unregister(it, service)
                            }
                            currentClazz = currentClazz.superclass
                        }
                    }
                }
                // Runs only after every matching interface has been unregistered, and still runs
                // when none matched.
                assembler.destroy(container as LifecycleOwner)
            }
        }
    }

    /**
     * Observe Activity's Lifecycle.Event.ON_DESTROY.
     */
    private class DestroyObserver(
        private val activity: FragmentActivity,
        private val handleRef: Ref.ObjectRef<AssemHandle>,
        private val assembler: Assembler
    ) : GenericLifecycleObserver {
        /**
         * Same hierarchy walk as ContainerObserver, but guarded by a type check on the activity.
         */
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // An activity that is not an AssemService skips unregistration, yet its assembler
                // is still destroyed.
                if (activity is AssemService) {
                    handleRef.element.apply {
                        val service = activity as AssemService
                        var currentClazz: Class<*>? = service.javaClass
                        // Walk the hierarchy starting from the concrete class
                        if (currentClazz != null) {
                            while (currentClazz != null && currentClazz != Any::class.java) {
                                currentClazz.interfaces.filter {
                                    AssemService::class.java.isAssignableFrom(it)
                                }.forEach {
                                    unregister(it, service)
                                }
                                currentClazz = currentClazz.superclass
                            }
                        }
                    }
                }
                assembler.destroy(activity)
            }
        }
    }

    /**
     * Observe Fragment's Lifecycle.Event.ON_DESTROY.
     */
    private class FragmentObserver(
        private val handleRef: Ref.ObjectRef<AssemHandle>,
        private val fragment: Fragment,
        private val assembler: Assembler
    ) : GenericLifecycleObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                handleRef.element.apply {
                    // There is no type check here, so a fragment that is not an AssemService
                    // throws ClassCastException and assembler.destroy is never reached.
                    val service = fragment as AssemService
                    var currentClazz: Class<*>? = service.javaClass
                    // Walk the hierarchy starting from the concrete class
                    if (currentClazz != null) {
                        while (currentClazz != null && currentClazz != Any::class.java) {
                            currentClazz.interfaces.filter {
                                AssemService::class.java.isAssignableFrom(it)
                            }.forEach {
                                unregister(it, service)
                            }
                            currentClazz = currentClazz.superclass
                        }
                    }
                }
                // The fragment itself is passed as the owner whose assembler is destroyed.
                assembler.destroy(fragment)
            }
        }
    }
}
