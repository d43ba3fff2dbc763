/*
 * Gives a reusable assem its own LifecycleRegistry, fed from its create, start, resume, pause,
 * stop and destroy callbacks, plus a bind state machine kept in assemState. Host events go through
 * toBindState, which advances the state and, on reaching ResumedState, posts the current proxy's
 * data to the item collector on the main thread. attach and detach repeat their step on each child
 * that findReusedAssemDeep resolves.
 */
package com.bytedance.assem.arch.reused

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.extensions.AssemConfig
import com.bytedance.assem.arch.extensions.findActivity
import com.bytedance.assem.arch.extensions.findFragment
import com.bytedance.assem.arch.extensions.runOnMain
import com.bytedance.assem.arch.reused.optimize.MainThreadHandler
import com.bytedance.assem.arch.reused.optimize.ReusedAssemProxy
import com.bytedance.assem.arch.track.AttachTrace
import com.bytedance.assem.arch.track.PlayerHost
import com.bytedance.assem.arch.viewModel.ViewModelSubscriber
import com.bytedance.tiktok.proxy.LifecycleProvider
import com.bytedance.tiktok.proxy.ProxyItem
import com.bytedance.tiktok.proxy.ProxyReceiver
import com.bytedance.tiktok.proxy.ReceiverHolder
import com.bytedance.tracker.DefaultEventParams
import com.bytedance.tracker.Tracker
import java.util.concurrent.CopyOnWriteArraySet

/**
 * receiver and receiver2 are unchecked casts of this object, so a subclass must itself be a
 * RECEIVER; a mismatch fails only where the value is used.
 */
public abstract class ReusedAssem<RECEIVER : ProxyReceiver> : Assem(), ViewModelSubscriber<RECEIVER>, ProxyReceiver,
    LifecycleProvider, ReceiverHolder<RECEIVER> {

  private var titleContainerView: BaseReusedAssemProxy? = null

  /**
   * Resolved on first access, preferring the enclosing fragment over the activity; throws
   * IllegalArgumentException when neither is found.
   */
  private val fallbackLifecycleOwner: LifecycleOwner by lazy {
    (findFragment(this) ?: findActivity(this)
        ?: throw IllegalArgumentException("must attach to a fragment or activity")) as LifecycleOwner
  }

  private val primaryLifecycleOwner: LifecycleOwner by lazy {
    object : LifecycleOwner {
      override fun getLifecycle(): Lifecycle = lifecycleRegistry
    }
  }

  /**
   * No-op when children is null; children for which findReusedAssemDeep returns null are skipped,
   * and block runs with the found assem as receiver.
   */
  private fun iterateChildren(block: ReusedAssem<*>.() -> Unit) {
    children?.forEach { child ->
      child.findReusedAssemDeep()?.let {
        block(it)
      }
    }
  }

  val lifecycleRegistry: LifecycleRegistry by lazy { LifecycleRegistry(primaryLifecycleOwner) }

  val eventHub: ViewModelRegistry = ViewModelRegistry()
  private val subscribers = CopyOnWriteArraySet<ViewModelProvider2<*, *>>()
  val currentProxy: BaseReusedAssemProxy?
    get() = titleContainerView
  val proxy: BaseReusedAssemProxy?
    get() = titleContainerView

  private var isAvailable: Boolean = true

  private var fullScreenViewModel: ReusedAssemProxy? = null
  var pendingUpdate = false
    private set

  /**
   * Gates dispatchDeferred and the resume branch of triggerActiveLifecycleChanged; recomputed by
   * runLifecycleActive.
   */
  var isActive2: Boolean = true

  /**
   * Non-null only when the subclass implements ItemCollector; otherwise dispatch and unbind do
   * nothing.
   */
  @Suppress("UNCHECKED_CAST")
  val resumeDetectorView: ItemCollector<Any?>?
    get() = this as? ItemCollector<Any?>

  override val fallbackOwner: LifecycleOwner
    get() = fallbackLifecycleOwner
  override val primaryOwner: LifecycleOwner
    get() = primaryLifecycleOwner
  /**
   * Throws IllegalArgumentException until setFullScreenViewModel supplies a non-null value;
   * providerProxy has the same precondition.
   */
  @Suppress("UNCHECKED_CAST")
  override val subscriberHost: ReceiverHolder<RECEIVER>
    get() = requireNotNull(fullScreenViewModel) as ReceiverHolder<RECEIVER>
  override val providerProxy: LifecycleProvider
    get() = requireNotNull(fullScreenViewModel).provider() as LifecycleProvider
  override val lifecycleOwner: LifecycleOwner
    get() = this
  @Suppress("UNCHECKED_CAST")
  override val receiver: RECEIVER
    get() = this as RECEIVER
  @Suppress("UNCHECKED_CAST")
  override val receiver2: RECEIVER
    get() = this as RECEIVER

  open fun onEmptyHook() {}

  fun setProxy(titleContainer: BaseReusedAssemProxy?) {
    titleContainerView = titleContainer
  }

  /**
   * Also points the view model's assembler back at this; passing null clears only the field.
   */
  fun setFullScreenViewModel(viewModel: ReusedAssemProxy?) {
    this.fullScreenViewModel = viewModel
    viewModel?.assembler = this
  }

  override fun onCreate() {
    super.onCreate()
    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
  }

  override fun onStart() {
    super.onStart()
    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
  }

  /**
   * The registry from assemLifecycleRegistry reaches RESUMED first; onResume then mirrors it into
   * lifecycleRegistry.
   */
  override fun dispatchResume() {
    assemLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    onResume()
  }

  override fun onDestroy() {
    super.onDestroy()
    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  }

  override fun onPause() {
    super.onPause()
    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  }

  /**
   * Re-armed on attach and detach and cleared once a dispatch passes, so resume-driven calls
   * dispatch at most once per attach.
   */
  private var pendingResume = true

  override fun onResume() {
    super.onResume()
    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    triggerActiveLifecycleChanged(true)
  }

  override fun onStop() {
    super.onStop()
    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    titleContainerView?.stateSubject?.onNext(ReusedEvent(FireCase.HOSTSTOP, this))
    toBindState(FireCase.HOSTSTOP)
  }

  /**
   * Example: isActive2 true with the registry at RESUMED sends HOSTRESUME; anything else sends
   * HOSTSTOP. value becomes pendingStart, true only from onResume.
   */
  private fun triggerActiveLifecycleChanged(value: Boolean = false) {
    when {
      // active and resumed: bind, otherwise treat as stopped
      isActive2 && lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.RESUMED) -> {
        fullScreenViewModel?.onResume()
        toBindState(FireCase.HOSTRESUME, value)
      }
      else -> toBindState(FireCase.HOSTSTOP)
    }
  }

  fun release() {
    // The proxy is recycled before HOSTDETACH and unbinding run on this assem and its children.
    titleContainerView?.onRecycle()
    detach()
  }

  private var assemState: LifecycleState = PausedState

  /**
   * Moves the bind state machine by [case]; when it lands in the resumed state,
   * the current item is dispatched to the item collector.
   */
  fun toBindState(case: FireCase, pendingStart: Boolean = false, transition: Boolean = true) {
    when (case) {
      FireCase.HOSTATTACH -> pendingResume = true
      FireCase.HOSTDETACH -> {
        fullScreenViewModel?.onStop()
        pendingResume = true
      }
      FireCase.HOSTSTOP -> {
        fullScreenViewModel?.onStop()
      }
      else -> {}
    }
    val previousState = assemState
    assemState = previousState.transition(case)
    // With the default transition true an unchanged state still goes on, so HOSTRESUME while
    // already resumed can dispatch again when pendingResume is set.
    if (previousState == assemState && !transition) {
      return
    }
    if (assemState != ResumedState) return
    // From onResume pendingStart is true, so a second resume without a new attach stops here.
    if (pendingStart && !pendingResume) return
    pendingResume = false

    val receiver = findReceiverUnused<ProxyItem>()
    if (receiver != null) {
      // The lifecycle is checked when the runnable runs, not when posted, so a teardown in between
      // skips the dispatch.
      val runnable = Runnable {
        if (getAssemLifecycle().currentState > Lifecycle.State.DESTROYED) {
          dispatchDeferred(receiver)
        }
      }
      if (AssemConfig.enableDebug) {
        MainThreadHandler.enqueue(runnable)
      } else {
        runOnMain { runnable.run() }
      }
    }
  }

  @Suppress("UNCHECKED_CAST")
  fun <T> findReceiverUnused(): T? {
    return currentProxy?.data as T?
  }

  private fun dispatchDeferred(data: ProxyItem) {
    if (isActive2) {
      resumeDetectorView?.add2(data)
    }
  }

  /**
   * Two tracker spans: the proxy's onHostStop, then the attach walk over this assem and its
   * children.
   */
  fun <T : ProxyItem> attach(data: T?) {
    Tracker.reportStart(PlayerHost::class)
    titleContainerView?.onHostStop()
    Tracker.reportEnd(PlayerHost::class) {
      DefaultEventParams()
    }
    Tracker.reportStart(AttachTrace::class)
    attachInternal(data)
    Tracker.reportEnd(AttachTrace::class) {
      DefaultEventParams()
    }
  }

  open fun execute(runnable: () -> Unit) {
    runnable()
  }

  fun notifyListeners() {
    subscribers.forEach { it.onActive() }
  }

  /**
   * The update held back while the assem was inactive; nothing by default.
   */
  open fun onDeferredUpdate() {}

  /**
   * Only while inactive, and onDeferredUpdate is posted to the main thread rather than run inline.
   */
  open fun runDeferredUpdate() {
    if (!isActive2) {
      runOnMain { onDeferredUpdate() }
    }
  }

  /**
   * This assem handles HOSTATTACH before its children.
   */
  private fun <T : ProxyItem> attachInternal(data: T?) {
    toBindState(FireCase.HOSTATTACH, transition = true)
    iterateChildren { attachInternal(data) }
  }

  private fun detach() {
    toBindState(FireCase.HOSTDETACH)
    // Removes the current proxy data from the item collector, undoing the add in dispatchDeferred.
    unbindCollector()
    iterateChildren { detach() }
  }

  private fun unbindCollector() {
    resumeDetectorView?.remove(findReceiverUnused<Any?>())
  }

  fun <T : ProxyItem> runLifecycleActive(data: T? = null) {
    // Without a collector the assem counts as active. Example: a collector lacking the data gives
    // isActive2 false, posts the deferred update, and triggerActiveLifecycleChanged then sends
    // HOSTSTOP.
    val active = resumeDetectorView?.contains(data ?: findReceiverUnused<Any>()) ?: true
    isActive2 = active
    if (!active) {
      runDeferredUpdate()
    }
    triggerActiveLifecycleChanged()
  }
}
