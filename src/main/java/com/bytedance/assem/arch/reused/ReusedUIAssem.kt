/*
 * Gives a reusable assem one content view and holds back work until that view exists. onAttach
 * runs bindContent in the ON_CREATE_VIEW stage, and bindContent is expected to reach attachView,
 * which runs onViewCreated and then drains, in insertion order, every task queued by runTask.
 * runDeferredUpdate uses the same queue, so deferred updates wait for the view.
 */
package com.bytedance.assem.arch.reused

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.bytedance.assem.arch.extensions.AssemConfig
import com.bytedance.assem.arch.track.LifecycleStage
import com.bytedance.assem.arch.utils.runSafely
import com.bytedance.tiktok.proxy.ProxyReceiver
import java.util.concurrent.CopyOnWriteArrayList

abstract class ReusedUIAssem<RECEIVER : ProxyReceiver> : ReusedAssem<RECEIVER>() {

    lateinit var containerView: View

    // set on attach, cleared on detach
    var attached: Boolean = false

    // view created
    var viewCreated: Boolean = false
        /**
         * Only attachView sets this, and nothing here resets it, so once a view is attached every
         * later task runs at once.
         */
        private set

    // init task list
    private val pendingActions = CopyOnWriteArrayList<() -> Unit>()

    // has containerView?
    fun hasContainerView(): Boolean = ::containerView.isInitialized

    /**
     * The owner this assem is mounted on.
     */
    fun host(): LifecycleOwner = parentOwner()

    // reused view bind content
    abstract fun bindContent()

    /**
     * Final and empty: the view arrives through attachView, not injection.
     */
    final override fun injectView() {
        // NOT SUPPORT
    }

    override fun onDetach() {
        super.onDetach()
        attached = false
    }

    protected final override fun prepareView() {
        // NOT SUPPORT
    }

    /**
     * For example, two calls made before attachView are both kept and run in call order right
     * after onViewCreated.
     */
    override fun runTask(runnable: () -> Unit) {
        if (viewCreated) {
            runnable()
        } else {
            pendingActions += runnable
        }
    }

    override fun onAttach() {
        super.onAttach()
        runSafely {
            runInStage(LifecycleStage.ON_CREATE_VIEW) {
                bindContent()
            }
        }
        attached = true
    }

    fun attachView(view: View) {
        AssemConfig.tracker?.trackEvent(this.javaClass.simpleName, "assem_createView_")
        runSafely {
            runInStage(LifecycleStage.ON_VIEW_CREATED) {
                onViewCreated(view)
            }
        }
        // Set before draining so a task that calls runTask during the drain runs immediately
        // instead of landing in the list that the following clear() empties unrun.
        viewCreated = true
        pendingActions.forEach { it() }
        pendingActions.clear()
        AssemConfig.tracker?.trackEvent(this.javaClass.simpleName, "assem_createView_")
    }

    abstract fun onViewCreated(view: View)

    /**
     * 当container 已经创建为这个assembly实例 填充view后回调
     */
    open fun onViewInflated(view: View) {

    }

    // runs once the view has been created
    override fun runDeferredUpdate() {
        runTask {
            super.runDeferredUpdate()
        }
    }

}
