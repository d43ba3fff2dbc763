/*
 * Ties an assembler's teardown to an assem's lifecycle: on ON_DESTROY it calls destroy on the
 * assembler for the assem it was built with, and it ignores every other lifecycle event.
 */
package com.bytedance.assem.arch.extensions.assemble

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.assem.arch.core.Assembler
import com.bytedance.assem.arch.core.UIAssem

internal class AssemblerLifecycleObserver(private val assembler: Assembler, private val assem: UIAssem) :
    LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> assembler.destroy(assem)
            else -> Unit
        }
    }
}
