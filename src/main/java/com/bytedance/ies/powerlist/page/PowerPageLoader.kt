/*
 * Drives paged loading for a list by sending refresh, previous-page and next-page requests to a
 * PageConfigBase source. Each request hands the source a CancellableContinuation, and the loader
 * suspends on it inside its own coroutine scope. Results are written into the ListState, the
 * cursors in latestPair are updated, and a page action goes out through PowerPageController. That
 * output reaches the attached listener, or is buffered until attach is called. Sources can also
 * push results through dispatchResult, which moves to the main thread first, and ON_DESTROY from
 * the attached lifecycle tears everything down.
 */
package com.bytedance.ies.powerlist.page

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.ies.powerlist.ListState
import com.bytedance.ies.powerlist.PowerStub
import com.bytedance.ies.powerlist.coroutine.PowerDispatchers
import com.bytedance.ies.powerlist.debug.ListFpsTracker
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.config.PageConfigBase
import com.bytedance.ies.powerlist.page.config.PageLoadListener
import com.bytedance.ies.powerlist.page.params.RefreshParams
import com.bytedance.ies.powerlist.params.ListOriginCostEvent
import com.bytedance.ies.powerlist.params.ListOriginCostParams
import io.reactivex.disposables.Disposable
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Acts as the PageLoadListener the source calls back into, as the lifecycle observer that triggers
 * destroy, and as the scope every load coroutine is launched in.
 */
internal class PowerPageLoader<T> constructor(
    private val pageSource: PageConfigBase<T>,
    private val state: ListState<CellModel>) : PageLoadListener<T>, LifecycleEventObserver, CoroutineScope {

    // 标记是否已经初始化过
    @Volatile
    private var initialized = false

    /**
     * Optional tracer; refreshInner uses it to report how long the source's onRefresh call took.
     */
    var debugTracer: ListFpsTracker.EventSender? = null
    var powerStub: PowerStub? = null

    /**
     * Holds page data produced before any listener is attached. Only the latest value is kept,
     * because each dispatch overwrites it, and attach flushes it.
     */
    private var pendingPageData: PowerPageData? = null
    private var attachInfo: PageAttachListener? = null
    private var attachDisposable: Disposable? = null
    /**
     * Continuations of the most recent previous-page and next-page requests. postPreload checks
     * them to skip starting a duplicate load, and new loads cancel them unless manual cancellation
     * is allowed.
     */
    private var prevCallback: CancellableContinuation<PageResult<T>>? = null
    private var nextCallback: CancellableContinuation<PageResult<T>>? = null

    private val job = Job()

    val context: CoroutineContext = PowerDispatchers.dispatcher()

    /**
     * Combines the dispatcher with the loader's own Job, so destroy cancelling the job cancels
     * every coroutine started by launch here.
     */
    override val coroutineContext: CoroutineContext by lazy { context + job }

    /**
     * Cursor pair: first is the key for loading the previous page, second the key for the next
     * page; null means no key is known.
     */
    private var latestPair: Pair<T?, T?> = null to null
    /**
     * Replaced whenever the attached observable emits, so checks read the latest config at call
     * time.
     */
    private var pageConfig = pageSource.getConfig()

    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Forwards each PowerPageData to the attached listener. With no listener it stores the data
     * under the loader's lock, the same lock attach takes to flush it.
     */
    private val eventDispatcher: PowerPageController by lazy {
        PowerPageController {
            attachInfo?.listener?.invoke(it) ?: synchronized(this@PowerPageLoader) {
                pendingPageData = it
            }
        }
    }

    /**
     * Decides on the main thread whether the visible position is close enough to either edge to
     * load more. Each edge loads only when no request for it is in flight and its page state is
     * Loaded.
     */
    fun postPreload(before: Int, after: Int) {
        mainHandler.post {
            if (before <= pageConfig.preloadSize) {
                // A continuation that is null, cancelled or completed means no request for that
                // edge is pending.
                val isInactive: (CancellableContinuation<*>?) -> Boolean = { it == null || it.isCancelled || it.isCompleted }
                if (isInactive(prevCallback) &&
                        eventDispatcher.state.state.prev.pageState == PowerPageState.Loaded) {
                    loadPrevInner()
                }
            }
            // Example: preloadSize 3, after 20, before 17 gives bottomEdge 3, which is at most 4,
            // so a next load may start.
            val bottomEdge = after - before
            if (bottomEdge <= pageConfig.preloadSize + 1) {
                if (!pageConfig.hasNext) {
                    // Leaves only the lambda; the previous-page check above has already run.
                    return@post
                }
                val isInactive: (CancellableContinuation<*>?) -> Boolean = { it == null || it.isCancelled || it.isCompleted }
                if (isInactive(nextCallback) &&
                        eventDispatcher.state.state.next.pageState == PowerPageState.Loaded) {
                    loadNextInner()
                }
            }
        }
    }

    override fun loadByType(type: PageType) {
        when (type) {
            PageType.Next -> loadNextInner()
            PageType.Prev -> loadPrevInner()
            PageType.Refresh -> refreshInner()
            else -> {}
        }
    }

    /**
     * Lets a source deliver a result directly instead of resuming the continuation. When
     * updateList is false, only cursors and page actions change.
     */
    override fun dispatchResult(type: PageType, result: PageResult<T>, updateList: Boolean) {
        // List state and dispatch must run on the main thread, so calls from other threads re-post
        // themselves and return.
        if (Looper.getMainLooper().thread != Thread.currentThread()) {
            mainHandler.post {
                dispatchResult(type, result, updateList)
            }
            return
        }
        if (updateList) {
            val data = when (result) {
                is PageResult.Success -> result.data
                is PageResult.Complete -> result.data
                else -> emptyList()
            }
            when (type) {
                PageType.Next -> state.append(data)
                PageType.Prev -> state.insert(0, data)
                PageType.Refresh -> state.replaceAll(data)
                else -> {}
            }
        }
        when (result) {
            is PageResult.Success -> {
                // A refresh replaces both cursors, while next and prev loads each update only
                // their own side.
                latestPair = when (type) {
                    PageType.Refresh -> {
                        result.prev to result.next
                    }
                    PageType.Next -> {
                        latestPair.copy(second = result.next)
                    }
                    PageType.Prev -> {
                        latestPair.copy(first = result.prev)
                    }
                }
                eventDispatcher.dispatch(PageAction.Loaded, type, RefreshParams(result.prev, result.next))
            }
            is PageResult.Fail -> {
                eventDispatcher.dispatch(PageAction.Error, type, result.exception)
            }
            is PageResult.Complete -> {
                eventDispatcher.dispatch(PageAction.End, type)
            }
            is PageResult.Cancelled -> {
                // Cancelled is only accepted under manual cancellation with another request still
                // active; otherwise this throws.
                checkCancellable()
            }
        }
    }

    fun attach(attachListener: PageAttachListener) {
        synchronized(this) {
            // Delivers data that was dispatched before attach, under the same lock the controller
            // uses to store it, then clears it so it is delivered once.
            pendingPageData?.run {
                attachListener.listener.invoke(this)
                pendingPageData = null
            }
        }
        // Later config emissions replace pageConfig, which changes preload size, hasNext and
        // cancellation behaviour for future calls.
        attachDisposable = attachListener.observable
            .subscribe {
                pageConfig = it
            }
        attachInfo = attachListener
        attachListener.lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun loadNext(next: T) = loadNextInner(next)

    /**
     * Runs the initial refresh at most once, and only when the config asks for it. Calls return
     * early while initRefresh is false, so the flag stays unset.
     */
    fun initializeOnce() {
        if (!pageConfig.initRefresh) {
            return
        }
        if (!initialized) {
            initialized = true
            refresh()
        }
    }

    fun sendEmptyState() {
        attachInfo?.listener?.invoke(PowerPageData.initial)
    }

    override fun refresh() = refreshInner()

    /**
     * Cancels all running load coroutines and their suspended continuations, stops config updates
     * and lifecycle callbacks, and forgets tracked requests.
     */
    fun destroy() {
        job.cancel()
        attachDisposable?.dispose()
        attachInfo?.lifecycleOwner?.lifecycle?.removeObserver(this)
        activeRequests.clear()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event === Lifecycle.Event.ON_DESTROY) {
            destroy()
        }
    }

    /**
     * With manual cancellation off, a new previous-page load cancels the pending one, whose
     * coroutine then ends in the CancellationException catch below.
     */
    private fun loadPrevInner(cursor: T? = null) {
        if(!pageConfig.allowManualCancellation) {
            prevCallback?.cancel()
        }
        val type = PageType.Prev
        eventDispatcher.dispatch(PageAction.Loading, type)
        launch {
            try {
                val result = awaitPage {
                    // If neither a cursor argument nor latestPair.first is available, the source
                    // is not called and the coroutine stays suspended until the continuation is
                    // cancelled.
                    prevCallback = it
                    (cursor ?: latestPair.first)?.let { key ->
                        pageSource.onLoadLatest(it, key)
                    }
                }
                when (result) {
                    is PageResult.Success -> {
                        // Empty pages leave the list untouched but still move the cursor and
                        // report Loaded.
                        result.data.takeIf { it.isNotEmpty() }?.let {
                            state.insert(0, it)
                        }
                        latestPair = latestPair.copy(first = result.prev)
                        eventDispatcher.dispatch(PageAction.Loaded, type)
                    }
                    is PageResult.Fail -> {
                        eventDispatcher.dispatch(PageAction.Error, type, result.exception)
                    }
                    is PageResult.Complete -> {
                        result.data.takeIf { it.isNotEmpty() }?.let {
                            state.insert(0, it)
                        }
                        eventDispatcher.dispatch(PageAction.End, type)
                    }
                    is PageResult.Cancelled -> {
                        checkCancellable()
                    }
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Mirrors loadPrevInner for the bottom edge: it uses nextCallback, latestPair.second and
     * onLoadMore, and appends instead of inserting at index 0.
     */
    private fun loadNextInner(cursor: T? = null) {
        if (!pageConfig.allowManualCancellation) {
            nextCallback?.cancel()
        }
        val type = PageType.Next
        eventDispatcher.dispatch(PageAction.Loading, type)
        launch {
            try {
                val result = awaitPage {
                    nextCallback = it
                    (cursor ?: latestPair.second)?.let { key ->
                        pageSource.onLoadMore(it, key)
                    }
                }
                when (result) {
                    is PageResult.Success -> {
                        result.data.takeIf { it.isNotEmpty() }?.let {
                            state.append(it)
                        }
                        latestPair = latestPair.copy(second = result.next)
                        eventDispatcher.dispatch(PageAction.Loaded, type)
                    }
                    is PageResult.Fail -> {
                        eventDispatcher.dispatch(PageAction.Error, type, result.exception)
                    }
                    is PageResult.Complete -> {
                        result.data.takeIf { it.isNotEmpty() }?.let {
                            state.append(it)
                        }
                        eventDispatcher.dispatch(PageAction.End, type)
                    }
                    is PageResult.Cancelled -> {
                        checkCancellable()
                    }
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * With manual cancellation off, a refresh cancels pending loads on both edges, since their
     * cursors are about to be replaced.
     */
    private fun refreshInner() {
        if(!pageConfig.allowManualCancellation) {
            prevCallback?.cancel()
            nextCallback?.cancel()
        }
        val type = PageType.Refresh
        eventDispatcher.dispatch(PageAction.Loading, type)
        launch {
            try {
                var originCost = -1L
                debugTracer?.sendEvent(ListOriginCostEvent::class)
                val result = awaitPage {
                    // The refresh continuation is stored as nextCallback, so a later next load
                    // with cancellation enabled cancels a still-pending refresh.
                    nextCallback = it
                    val start = SystemClock.elapsedRealtimeNanos()
                    pageSource.onRefresh(it)
                    // Measures only the synchronous onRefresh call, not the time until the result
                    // arrives; it stays -1 if the coroutine is cancelled before this runs.
                    originCost = SystemClock.elapsedRealtimeNanos() - start
                }
                when (result) {
                    is PageResult.Success -> {
                        result.data.takeIf {
                            // 配置了管理空页面，且刷新结果为空，就禁用对列表数据进行更新
                            !pageConfig.manageEmptyState || it.isNotEmpty()
                        }?.let {
                            state.refreshData(it)
                        }
                        latestPair = result.prev to result.next
                        eventDispatcher.dispatch(PageAction.Loaded, type,
                                RefreshParams(result.prev, result.next))
                    }
                    is PageResult.Fail -> {
                        eventDispatcher.dispatch(PageAction.Error, type, result.exception)
                    }
                    is PageResult.Complete -> {
                        result.data.takeIf {
                            // 配置了管理空页面，且刷新结果为空，就禁用对列表数据进行更新
                            !pageConfig.manageEmptyState || it.isNotEmpty()
                        }?.let {
                            state.replaceAll(it)
                        }
                        // End for a completed refresh is posted to the main handler rather than
                        // dispatched directly.
                        mainHandler.post {
                            eventDispatcher.dispatch(PageAction.End, type)
                        }
                    }
                    is PageResult.Cancelled -> {
                        checkCancellable()
                    }
                }

                debugTracer?.sendListEvent(ListOriginCostEvent::class) {
                    ListOriginCostParams(originCost)
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Validates a Cancelled result. Under manual cancellation at least one other tracked request
     * must still be active; awaitPage has already untracked the one that returned Cancelled.
     */
    private fun checkCancellable() {
        if(pageConfig.allowManualCancellation) {
            val hasActive = activeRequests.any { it.isActive }
            if (!hasActive) {
                throw IllegalStateException(
                        "While cancelling a request, at least one of the previous requests should be active.\n" +
                        "This is to prevent the PowerList state machine from entering an inconsistent state." )
            }
        } else {
            throw IllegalStateException(
                    "PageValue.Cancelled is not an allowed response if the allowManualCancellation is not enabled.\n" +
                    "Use PageValue.Cancelled only to control the cancellation of requests manually.")
        }
    }

    /**
     * Requests are tracked only under manual cancellation. A cancelled continuation removes itself
     * through its cancellation handler.
     */
    private fun trackRequest(continuation: CancellableContinuation<PageResult<T>>) {
        if(pageConfig.allowManualCancellation) {
            activeRequests.add(continuation)
            continuation.invokeOnCancellation {
                activeRequests.remove(continuation)
            }
        }
    }

    /**
     * Suspends on a tracked continuation that [start] hands to the page source, and untracks it
     * once it is answered.
     */
    private suspend fun awaitPage(
        start: (CancellableContinuation<PageResult<T>>) -> Unit
    ): PageResult<T> {
        // Captures the continuation so it can be untracked after it resumes normally; the
        // cancellation path is handled by trackRequest.
        lateinit var request: CancellableContinuation<PageResult<T>>
        val result = suspendCancellableCoroutine<PageResult<T>> {
            request = it
            trackRequest(it)
            start(it)
        }
        activeRequests.remove(request)
        return result
    }

    init {
        // Hands the loader to the source as its listener as soon as it is constructed.
        pageSource.onLoad(this)
    }

    /**
     * Continuations of requests still awaiting a result; checkCancellable reads it and destroy
     * clears it.
     */
    private val activeRequests = LinkedHashSet<CancellableContinuation<PageResult<T>>>()

}
