/*
 * Finds or builds the Assembler for a UIAssem's activity. For an assem with no supervisor yet, it
 * registers a store, a handle and an AssemSupervisor, mounts the configured builders and ties
 * teardown to the assem's ON_DESTROY. obtainAssembler picks a path by AssemConfig.enableAsync:
 * assembleUi builds a fresh DataStoreNode and ContainerLocator, while assembleLegacy first reuses
 * or registers HierarchyData and AssemHandle entries. Both paths sit inside a Tracker start/end
 * pair and report whether a new supervisor was made.
 */
package com.bytedance.assem.arch.extensions.assemble

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bytedance.assem.arch.core.AssemHandle
import com.bytedance.assem.arch.core.AssemSupervisor
import com.bytedance.assem.arch.core.Assembler
import com.bytedance.assem.arch.core.ContainerLocator
import com.bytedance.assem.arch.core.DataStoreNode
import com.bytedance.assem.arch.core.HierarchyData
import com.bytedance.assem.arch.core.UIAssem
import com.bytedance.assem.arch.core.ViewAttachListener
import com.bytedance.assem.arch.extensions.AssemConfig
import com.bytedance.assem.arch.extensions.AssemLog
import com.bytedance.assem.arch.extensions.findActivity
import com.bytedance.assem.arch.extensions.runOnMain
import com.bytedance.assem.arch.track.AssembleScene
import com.bytedance.assem.arch.track.TrackKey
import com.bytedance.assem.arch.track.TrackRecord
import com.bytedance.assem.provider.postToMain
import com.bytedance.tracker.Tracker

/**
 * Uses the async path when AssemConfig.enableAsync is set. Returns null when no activity can be
 * found for this assem.
 */
fun UIAssem.obtainAssembler(): Assembler? {
    return if (AssemConfig.enableAsync) assembleUi() else assembleLegacy()
}

private fun UIAssem.createAssembler(activity: FragmentActivity): Assembler {
    return Assembler.of(activity)
}

/**
 * Returns false and changes nothing when this assem already has a supervisor; otherwise it
 * registers, observes and mounts, then returns true.
 */
private fun UIAssem.attachSupervisor(
    activity: FragmentActivity,
    assembler: Assembler,
): Boolean {
    val supervisor = assembler.supervisorOf(this)
    if (supervisor != null) {
        return false
    }
    // Both nodes get the same assembler, this assem and its parent owner; only their getOrCreate
    // results go to the supervisor.
    val newStore = DataStoreNode(
        assembler,
        this,
        parentOwner()
    )
    val newHandle = ContainerLocator(
        assembler,
        this,
        parentOwner()
    )
    val newSupervisor = AssemSupervisor(
        this,
        activity,
        newStore.getOrCreateStore(),
        newHandle.getOrCreateHandle(),
    )
    // With no container view yet, a one-shot listener takes the first delivered view; it
    // unregisters itself first and skips attaching if a view is already attached.
    if (hasContainerView) {
        newSupervisor.attachView(containerView)
    } else {
        addViewListener(object : ViewAttachListener {
            override fun attach(view: View) {
                removeViewListener(this)
                if (newSupervisor.attachedView() == null) {
                    newSupervisor.attachView(view)
                }
            }
        })
    }
    // The supervisor is registered before the release, so the release always finds it.
    assembler.putSupervisor(this, newSupervisor)
    // The release waits for this assem's ON_DESTROY; the observer is added on the main thread,
    // queued through post rather than run now.
    postToMain {
        getAssemLifecycle().addObserver(AssemblerLifecycleObserver(assembler, this))
    }
    // Mounting runs last, after the supervisor is registered and the destroy observer is queued.
    assembler.mount(this, getAssemConfig().assemBuilders)
    return true
}

private fun UIAssem.assembleUi(): Assembler? {
    // Returns null before any tracking starts when no activity is found.
    val activity = findActivity(this) ?: return null

    // Start and end use the same key class and hash-code string, so the two reports pair up.
    Tracker.reportStart(
        TrackKey::class,
        hashCode().toString()
    )

    val assembler = createAssembler(activity)
    val isNew = attachSupervisor(
        activity,
        assembler,
    )

    // The record carries isNew, so a reused supervisor is reported as false.
    Tracker.reportEnd(
        TrackKey::class,
        hashCode().toString()
    ) { TrackRecord(this, isNew, AssembleScene.UI_ASSEM) }

    return assembler
}

/**
 * Unlike assembleUi, store and handle resolution here runs on every call, even when a supervisor
 * already exists.
 */
private fun UIAssem.assembleLegacy(): Assembler? {
    val activity = findActivity(this) ?: return null

    Tracker.reportStart(
        TrackKey::class,
        hashCode().toString()
    )
    var isNewSupervisor = false

    val assembler = Assembler.of(activity)

    // Reuse this assem's own store first. Otherwise wrap whatever is found for its host in a
    // new HierarchyData and register it for this assem.
    val store = assembler.store(this, false)
        ?: assembler.store(parentOwner())
            .let {
                val store = HierarchyData(it)
                AssemLog.log("Data-Store") {
                    "create data store node for $this, and store is $store"
                }
                assembler.putStore(this, store)
                store
            }

    // Same lookup order as the store: own handle first, then a new AssemHandle wrapping the
    // host lookup.
    val handle = assembler.handle(this, false)
        ?: assembler.handle(parentOwner())
            .let {
                val handle = AssemHandle(it)
                assembler.putHandle(this, handle)
                handle
            }

    // Creation, observer registration and mounting happen only for a missing supervisor; otherwise
    // isNewSupervisor stays false.
    if (assembler.supervisorOf(this) == null) {
        isNewSupervisor = true
        val supervisor = AssemSupervisor.create(
            this,
            activity,
            store,
            handle
        ).apply {
            if (hasContainerView) {
                attachView(containerView)
            } else {
                addViewListener(object : ViewAttachListener {
                    override fun attach(view: View) {
                        removeViewListener(this)
                        if (attachedView() == null) {
                            attachView(view)
                        }
                    }
                })
            }
        }

        assembler.putSupervisor(this, supervisor)

        // This path adds the observer through runOnMain, whereas attachSupervisor uses postToMain.
        runOnMain { getAssemLifecycle().addObserver(AssemblerLifecycleObserver(assembler, this)) }

        assembler.mount(this, getAssemConfig().assemBuilders)
    }

    Tracker.reportEnd(
        TrackKey::class,
        hashCode().toString()
    ) {
        TrackRecord(this, isNewSupervisor, AssembleScene.UI_ASSEM)
    }

    return assembler
}
