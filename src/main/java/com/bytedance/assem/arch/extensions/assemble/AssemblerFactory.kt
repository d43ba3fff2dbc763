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
import com.bytedance.tracker.Tracker

/**
 * Uses the async path when AssemConfig.isEnableAsync is set. Returns null when no activity can be
 * found for this assem.
 */
fun UIAssem.obtainAssembler(): Assembler? {
    return if (AssemConfig.isEnableAsync) assembleUi() else assembleLegacy()
}

private fun UIAssem.createAssembler(activity: FragmentActivity): Assembler {
    return Assembler.obtain(activity)
}

private fun UIAssem.attachSupervisor(
    activity: FragmentActivity,
    assembler: Assembler,
): Boolean {
    // A supervisor is already registered for this assem, so nothing new is built and false tells
    // the caller the call reused it.
    val supervisor = assembler.findSupervisor(this)
    if (supervisor != null) {
        return false
    }
    val newStore = DataStoreNode(
        assembler,
        this,
        hostInfo.key
    )
    val newHandle = ContainerLocator(
        assembler,
        this,
        hostInfo.key
    )
    val newSupervisor = AssemSupervisor(
        this,
        activity,
        newStore,
        newHandle,
    )
    // Without a container view yet, attaching waits for the first attach callback. The listener
    // removes itself so it runs once, and it skips attaching if a view got attached in the
    // meantime.
    if (hasContainerView()) {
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
    // The supervisor is registered before the queued release, so the release always finds it.
    assembler.putSupervisor(this, newSupervisor)
    // The release is queued through post rather than run now.
    post {
        assembler.release(this)
    }
    newSupervisor.applyConfig(supervisorConfig)
    return true
}

private fun UIAssem.assembleUi(): Assembler? {
    val activity = findActivity() ?: return null

    // Start and end are matched by this same hashCode string, so both calls must use identical
    // arguments.
    Tracker.instance.reportStart(
        TrackKey::class,
        hashCode().toString()
    )

    val assembler = createAssembler(activity)
    val isNew = attachSupervisor(
        activity,
        assembler,
    )

    Tracker.instance.reportEnd(
        TrackKey::class,
        hashCode().toString()
    ) { TrackRecord(this, isNew, AssembleScene.UI_ASSEM) }

    return assembler
}

private fun UIAssem.assembleLegacy(): Assembler? {
    val activity = findActivity() ?: return null

    Tracker.instance.reportStart(
        TrackKey::class,
        hashCode().toString()
    )
    var isNewSupervisor = false

    val assembler = Assembler.obtain(activity)

    // Reuse this assem's own store first. Otherwise wrap whatever is found under the host key in a
    // new HierarchyData and register it for this assem.
    val store = assembler.findDataStore(this)
        ?: assembler.findDataStoreByKey(hostInfo.key)
            .let {
                val store = HierarchyData(it)
                AssemLog.log("Data-Store") {
                    "create data store node for $this, and store is $store"
                }
                assembler.putDataStore(this, store)
                store
            }

    // Same lookup order as the store: own handle first, then a new AssemHandle wrapping the
    // host-key lookup.
    val handle = assembler.findHandle(this)
        ?: assembler.findHandleByKey(hostInfo.key)
            .let {
                val handle = AssemHandle(it)
                assembler.putHandle(this, handle)
                handle
            }

    // Only the first call builds a supervisor. Later calls keep the existing one and report
    // isNewSupervisor as false.
    if (assembler.findSupervisor(this) == null) {
        isNewSupervisor = true
        val supervisor = AssemSupervisor.create(
            this,
            activity,
            store,
            handle
        ).apply {
            if (hasContainerView()) {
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

        // AndroidX lifecycle observers must be added on the main thread. This observer releases
        // the assembler entry on ON_DESTROY.
        runOnMain { assemLifecycle.addObserver(AssemblerLifecycleObserver(assembler, this)) }

        supervisor.applyConfig(supervisorConfig)
    }

    Tracker.instance.reportEnd(
        TrackKey::class,
        hashCode().toString()
    ) {
        TrackRecord(this, isNewSupervisor, AssembleScene.UI_ASSEM)
    }

    return assembler
}
