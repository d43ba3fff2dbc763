/*
 * An Assem with a view. It schedules onCreateContent for the ON_CREATE_VIEW stage once a host view
 * exists. When onViewCreated runs, it inflates content, notifies view listeners, enables
 * rendering, marks the supervisor's view as created and replays onHostViewCreated for assems
 * already at least CREATED. Its config must be a BaseAssemFactory, whose assemBuilders drive
 * mounting on first inflation and remounting on config changes. The proxy accessors default to
 * this instance or null.
 */
package com.bytedance.assem.arch.core

import com.bytedance.assem.arch.viewModel.AssemSubscriber
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bytedance.assem.arch.extensions.AssemConfig as AssemSettings
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.assem.arch.extensions.findAssemSupervisor
import com.bytedance.assem.arch.track.LifecycleStage
import com.bytedance.tiktok.proxy.LifecycleProvider
import com.bytedance.tiktok.proxy.ProxyReceiver
import com.bytedance.tiktok.proxy.ReceiverProvider
import java.util.concurrent.CopyOnWriteArrayList

abstract class UIAssem : Assem(), ProxyReceiver, AssemSubscriber,
    LifecycleProvider, ReceiverProvider<UIAssem> {

    /**
     * 是否已绑定View
     */
    private var viewAttached = false

    /**
     * 是否已进行了[onCreateContent]的调度
     */
    private var createViewScheduled = false

    /**
     * 所有的视图监听
     */
    private val viewListeners = CopyOnWriteArrayList<ViewAttachListener>()

    /**
     * 容器视图
     */
    open lateinit var containerView: View

    /**
     * 是否允许渲染
     */
    private var renderEnabled = false

    private fun scheduleOnCreateView() {
        // The flag allows one scheduling per instance, whichever of onHostViewCreated or
        // onAssemCreate gets here first; it is never reset, so a destroy and later create do not
        // schedule again.
        if (createViewScheduled) return
        createViewScheduled = true
        runInStage(LifecycleStage.ON_CREATE_VIEW) {
            onCreateContent()
        }
    }

    override fun getConfig(): AssemConfig<out Assem> {
        return getAssemConfig()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    open fun getAssemConfig(): BaseAssemFactory<out UIAssem> {
        // The cast throws ClassCastException if the config is not a BaseAssemFactory; setConfig
        // casts to the same type on the way in.
        return super.getConfig() as BaseAssemFactory<out UIAssem>
    }

    override fun isRenderEnabled(): Boolean {
        return renderEnabled
    }

    final override fun onHostViewCreated() {
        dispatchHostViewCreated()
        scheduleOnCreateView()
    }

    /**
     * 在ON_CREATE_VIEW阶段调用
     */
    abstract fun onCreateContent()

    /**
     * 在OnViewCreated之后
     */
    open fun onViewInflated(view: View) {
        assembleContent()
    }

    @Suppress("RemoveExplicitSuperQualifier")
    override fun setConfig(v: AssemConfig<out Assem>) {
        super.setConfig(v as BaseAssemFactory<*>)
    }

    open fun assembleContent() {
        assemble(this) {
            mount(this@UIAssem, getAssemConfig().assemBuilders)
        }
    }

    /**
     * 是否已绑定视图
     */
    val isViewAttached: Boolean
        get() = viewAttached

    override fun onAssemDestroy() {
        super.onAssemDestroy()
        // viewAttached stays true from onAssemCreate until onAssemDestroy, whether or not a view
        // existed at creation.
        viewAttached = false
    }

    override fun onAssemCreate() {
        super.onAssemCreate()
        //视图已存在时立即调度onCreateContent
        if (getContainer().getView() != null) {
            scheduleOnCreateView()
        }

        viewAttached = true
    }

    /**
     * 重载配置后调用
     *
     * @param oldConfig 旧的配置
     */
    override fun onConfigChanged(oldConfig: AssemConfig<out Assem>) {
        assemble(this) {
            mount(
                this@UIAssem,
                getAssemConfig().assemBuilders,
                (oldConfig as BaseAssemFactory<out UIAssem>).assemBuilders
            )
        }
    }

    open fun getSubscriberHost(): ReceiverProvider<UIAssem> {
        return this
    }

    open fun getSelf(): UIAssem {
        return this
    }

    open fun getProxy(): LifecycleProvider {
        return this
    }

    override val lifecycleOwner: LifecycleOwner
        get() = this

    open fun getFallbackOwner(): LifecycleOwner? {
        return null
    }

    open fun getParentAssem() : UIAssem? = null

    open fun getPrimaryOwner(): LifecycleOwner {
        return lifecycleOwner
    }

    /**
     * 是否持有容器Container视图
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val hasContainerView: Boolean
        get() = ::containerView.isInitialized

    override val receiver: UIAssem
        get() = getSelf()

    open fun getReceiver2(): ProxyReceiver? {
        return getParentAssem()
    }

    protected open fun onViewCreated(view: View) {
        // The same event name is tracked before and after the staged block, bracketing its
        // execution.
        AssemSettings.tracker?.trackEvent(this::class.java.simpleName, "assem_onviewcreated_")
        runInStage(LifecycleStage.ON_VIEW_CREATED){
            //渲染视图
            onViewInflated(view)

            //通知View监听
            notifyViewCreated(view)

            //允许渲染
            setRenderEnabled(true)

            //标识本地已创建View
            findAssemSupervisor(this)?.run {
                setViewCreated(true)

                //恢复之前的Assem
                assems.filter {
                    // Only assems whose lifecycle has reached CREATED or a later state receive
                    // onHostViewCreated; toList copies the filtered result before the calls.
                    it.getAssemLifecycle().currentState >= Lifecycle.State.CREATED
                }.toList().forEach{
                    it.onHostViewCreated()
                }
            }
        }
        AssemSettings.tracker?.trackEvent(this::class.java.simpleName, "assem_onviewcreated_")
    }

    /**
     * 通知所有视图监听
     *
     * @param view 视图
     */
    private fun notifyViewCreated(view: View) {
        viewListeners
            .forEach {
                // viewListeners is a CopyOnWriteArrayList, so listeners added or removed during
                // attach do not disturb this iteration.
                it.attach(view)
            }
    }

    /**
     * 添加视图监听
     * @param listener 监听
     */
    fun addViewListener(listener: ViewAttachListener) {
        // addIfAbsent keeps each listener registered at most once, so it is attached once per view
        // creation.
        viewListeners.addIfAbsent(listener)
    }

    /**
     * 移除视图监听
     *
     * @param listener 监听
     */
    fun removeViewListener(listener: ViewAttachListener) {
        viewListeners.remove(listener)
    }

    override fun setRenderEnabled(enables: Boolean) {
        renderEnabled = enables
    }
}
