/*
 * Supplies an AssemViewModel as a Kotlin Lazy: it creates the instance on the first read of value
 * and returns the cached one after that. To create it, it gets a store and factory from the
 * producers and fetches the instance from ViewModelProvider under the key from keyFactory. It then
 * sets the lifecycle, hierarchy and handle fields and calls init. Tracker start and end reports
 * for VMCreateEvent wrap each creation.
 */
package com.bytedance.assem.arch.viewModel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.bytedance.assem.arch.core.AssemHandle
import com.bytedance.assem.arch.core.HierarchyData
import com.bytedance.assem.arch.track.VMCreateEvent
import com.bytedance.assem.arch.track.VMCreateInfo
import com.bytedance.assem.arch.track.VMType
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.provider.ComponentProvider
import com.bytedance.tracker.Tracker
import java.lang.ref.WeakReference
import kotlin.reflect.KClass

/**
 * AssemViewModel属性代理对象。
 *
 */
class AssemVMLazy<S : State, VM : AssemViewModel<S>>(
    private val viewModelClass: KClass<VM>,
    private val keyFactory: () -> String,
    private val dispatcherFactory: () -> StateStore<S>,
    private val lifecycleProducer: () -> LifecycleOwner,
    private val storeProducer: () -> ViewModelStore,
    private val factoryProducer: () -> ViewModelProvider.Factory,
    private val argumentsAcceptor: (S) -> S,
    private val bundleProducer: (() -> HierarchyData?)? = null,
    private val delegateProducer: (() -> AssemHandle)? = null,
    private val hierarchyDataVScopeProducer: (() -> ComponentProvider?)? = null


) : Lazy<VM> {
    /**
     * Volatile, so the unlocked read in getViewModel sees the instance only after the creating
     * thread has stored it.
     */
    @Volatile
    private var cachedViewModel: VM? = null

    /**
     * 获取ViewModel。如果ViewModel未被创建，则进行创建。
     */
    fun getViewModel(): VM {
        // Double-checked locking. The lock is the VM's Java class, so every lazy for the same
        // class shares it.
        return cachedViewModel ?: synchronized(viewModelClass.java) {
            // The second check inside the lock stops a thread that waited from creating the
            // instance again.
            val viewModel = cachedViewModel ?: initViewModel()
            return viewModel
        }
    }




    private fun initViewModel(): VM {
        Tracker.reportStart(VMCreateEvent::class)
        val viewModel = createViewModel()
        Tracker.reportEnd(VMCreateEvent::class) {
            VMCreateInfo(
                viewModelClass.java,
                VMType.SIMPLE
            )
        }
        return viewModel
    }

    private fun createViewModel(): VM {
        val factory = factoryProducer()
        val store = storeProducer()


        // 通过class获取ViewModel实例。
        val viewModel = ViewModelProvider(store, factory)[keyFactory(), viewModelClass.java]
        // 初始化ViewModel成员变量。
        viewModel.setLifecycleOwner(WeakReference(lifecycleProducer().lifecycle))
        viewModel.hierarchyDataProvider = bundleProducer?.invoke()
        viewModel.assemHandle = delegateProducer?.invoke()
        // The producer itself is stored here, not its result, unlike the two fields above.
        viewModel.hierarchyDataVScopeProvider = hierarchyDataVScopeProducer
        // 初始化redux的状态转换函数
        viewModel.init(
            dispatcherFactory(),
            argumentsAcceptor
        )
        // Stored only after init, so the fast path and isInitialized never see a half-built
        // instance.
        this@AssemVMLazy.cachedViewModel = viewModel
        return viewModel
    }

    override val value: VM
        get() = getViewModel()

    /**
     * Reading this never triggers creation.
     */
    override fun isInitialized(): Boolean = cachedViewModel != null


}
