package com.bytedance.assem.arch.extensions.assemble

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.assem.arch.core.AssemHandle
import com.bytedance.assem.arch.core.AssemSupervisor
import com.bytedance.assem.arch.core.Assembler
import com.bytedance.assem.arch.core.HierarchyData
import com.bytedance.assem.arch.extensions.runOnMain
import com.bytedance.assem.arch.track.AssembleScene
import com.bytedance.assem.arch.track.TrackKey
import com.bytedance.assem.arch.track.TrackRecord
import com.bytedance.tracker.Tracker

/**
 * As assembleAssem, for a fragment: its store and handle are chained to its parent fragment's, or
 * to its activity's, and its supervisor looks into the fragment's view (once it stands, when the
 * fragment is assembled before it has one).
 */
fun assembleFragment(fragment: Fragment): Assembler? {
    val activity = fragment.activity ?: return null
    Tracker.reportStart(TrackKey::class, fragment.hashCode().toString())
    val assembler = Assembler.of(activity)
    val parent: LifecycleOwner = fragment.parentFragment ?: activity
    if (parent === activity && assembler.supervisorOf(activity) == null) assembleActivity(activity)
    val data = assembler.store(fragment) ?: HierarchyData(assembler.store(parent)).also {
        assembler.putStore(fragment, it)
    }
    val handle = assembler.handle(fragment) ?: AssemHandle(assembler.handle(parent)).also {
        assembler.putHandle(fragment, it)
    }
    var new = false
    if (assembler.supervisorOf(fragment) == null) {
        AssemSupervisor.create(fragment, activity, data, handle).apply {
            new = true
            assembler.putSupervisor(fragment, this)
            runOnMain {
                fragment.lifecycle.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == Lifecycle.Event.ON_DESTROY) assembler.destroy(fragment)
                    }
                })
                // Assembled before the fragment has its view (in onCreateView): the assems build
                // their views once it stands.
                if (fragment.view == null) fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner ->
                    if (owner != null && getView() == null) {
                        attach(fragment.view)
                        assems.forEach { it.onHostViewCreated() }
                    }
                }
            }
            attach(fragment.view)
            setActive(true)
        }
    }
    Tracker.reportEnd(TrackKey::class, fragment.hashCode().toString()) {
        TrackRecord(fragment, new, AssembleScene.FRAGMENT)
    }
    return assembler
}
