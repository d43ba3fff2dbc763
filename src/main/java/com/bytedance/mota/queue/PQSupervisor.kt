/*
 * Sends each run request either straight to its runner or into a pending queue for its category,
 * so that queued requests take turns. run looks up the request's category. Any category other than
 * QueueCategory.None goes to a PendingQueue keyed by the category's class and key, which is
 * created on first use. Each PendingQueue starts a loop at construction that waits for items and
 * calls processQueue. Under one mutex, processQueue resumes the waiting callers, marking one
 * Running and, if the category can merge, the rest Merged. The Running caller's flow calls
 * processQueue again after each result and after finishing or failing, which releases the next
 * items.
 */
package com.bytedance.mota.queue

import com.bytedance.mota.Operation
import com.bytedance.mota.context.MotaContext
import com.bytedance.mota.context.getCategory
import com.bytedance.mota.runner.MotaRunner
import com.bytedance.mota.runner.RunRequest
import com.bytedance.mota.runner.RunResult
import com.bytedance.mota.runner.Runner
import com.bytedance.mota.status.MergedStatus
import com.bytedance.mota.status.QueuedStatus
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object PQSupervisor : MotaRunner {

    lateinit var config: MotaContext

    /**
     * computeIfAbsent makes creation atomic, so concurrent requests for the same tag share one
     * PendingQueue.
     */
    private val queues by lazy { ConcurrentHashMap<String, PendingQueue>() }

    /**
     * This mutex is shared by every PendingQueue, so processQueue and the queued-result emission
     * exclude each other across categories too.
     */
    private val mutex = Mutex()


    private fun <D : Operation.OperationData> newPendingItem(
        request: RunRequest<D>,
        co: CancellableContinuation<PendingItem>,
        runner: Runner,
    ): PendingItem {
        return PendingItem(request = request, co = co, runner = runner)
    }

    private fun <D : Operation.OperationData> dispatchToQueue(
        request: RunRequest<D>, runner: Runner
    ): Flow<RunResult<D>> {
        val category = request.context.getCategory()
        // Both the runtime class and the key go into the tag, so two categories with equal keys
        // but different classes get separate queues.
        val queueTag = "${category.javaClass}_${category.key()}"
        val queue = queues.computeIfAbsent(queueTag) { PendingQueue(category) }
        return queue.enqueueOp(request, runner)
    }

    override fun <D : Operation.OperationData> run(
        request: RunRequest<D>, runner: Runner
    ): Flow<RunResult<D>> {
        val category = request.context.getCategory()
        // Requests whose category equals a fresh QueueCategory.None() skip queueing and return the
        // runner's own flow.
        return if (category != QueueCategory.None()) {
            dispatchToQueue(request, runner)
        } else {
            runner.run(request)
        }
    }

    @Suppress("EXPERIMENTAL_API_USAGE")
    class PendingQueue(val category: QueueCategory) {
        // 队列
        private val items = LinkedBlockingQueue<PendingItem>()

        @Volatile
        // 是否正在处理
        private var processing = false

        @Volatile
        // 暂停器
        private var waiter: CancellableContinuation<Unit>? = null

        // 操作结果队列
        private val resultQueue by lazy { LinkedBlockingQueue<RunResult<*>>() }


        init {
            // The loop runs in its own scope on Dispatchers.Default and suspends only in
            // awaitItems. processing stays true until processQueue finds the queue empty.
            CoroutineScope(Dispatchers.Default).launch {
                awaitItems()
                while (true) {
                    processing = true
                    processQueue()
                    awaitItems()
                }
            }
        }

        /**
         * Resumes at once when items exist. Otherwise it parks the continuation in waiter so that
         * enqueueOp can wake it.
         */
        private suspend fun awaitItems() = suspendCancellableCoroutine<Unit> { cont ->
            if (items.isNotEmpty()) {
                cont.resume(Unit)
            } else {
                waiter = cont
                // 再次检查，避免错过刚入队的请求
                if (items.isNotEmpty()) runCatching {
                    // This re-check covers an item put between the first check and setting waiter.
                    // runCatching absorbs the failure when enqueueOp has already resumed the same
                    // continuation.
                    if (!cont.isCompleted) cont.resume(Unit)
                }
            }
        }

        // 压缩队列（保留最后一个）
        private suspend fun processQueue() {
            mutex.withLock {

                // 没数据
                if (items.isEmpty()) {
                    // Clearing processing lets the next enqueueOp wake the waiting loop.
                    processing = false
                    return
                }

                // 有数据
                val requests = arrayListOf<PendingItem>()

                // 第一个请求
                val item = items.poll()
                requests.add(item)

                val latest: PendingItem
                // Merging drains every waiting item. For queued A, B, C, A is polled first,
                // mergedRequests is [B, C], C runs, and C.mergedPendingItems becomes [A, B].
                // Without merging, only the head item is released and the rest wait for the next
                // call.
                if (category.canMerge()) {
                    // 合并
                    val mergedRequests = items.toList()
                    requests.addAll(mergedRequests)
                    items.clear()
                    // 最后一个
                    latest = requests.last()
                    // 合并
                    latest.mergedPendingItems.addAll(requests.filter { it !== latest })
                } else {
                    // 不合并
                    latest = item
                }

                // 正在处理的最终请求
                requests.forEach {
                    // Every released caller resumes with its own item, but only latest runs its
                    // request. With merging of A, B, C, A and B get Merged and emit only a
                    // MergedStatus result, while C runs. Without merging, only the head item is
                    // released per call.
                    it.state = if (it === latest) State.Running else State.Merged
                    it.co.resume(it)
                }
            }
        }

        // 把被合并的请求附加到结果上
        private fun <D : Operation.OperationData> addMergedRequests(
            result: RunResult<D>,
            item: PendingItem,
        ): RunResult<D> {
            // Creates mergedRequests if it is null and otherwise appends to the existing list.
            return result.apply {
                val list = this.mergedRequests ?: arrayListOf()
                this.mergedRequests = list
                list.addAll(item.mergedPendingItems.map { it.request })
            }
        }

        // 附加结果队列中缓存的结果
        private fun <D : Operation.OperationData> addResults(
            result: RunResult<D>,
            item: PendingItem,
        ): RunResult<D> {
            return result.apply {
                val list = this.queuedResults ?: arrayListOf()
                this.queuedResults = list
                // drainTo moves every buffered result into queuedResults and leaves resultQueue
                // empty.
                resultQueue.drainTo(list)
            }
        }


        // 入队并返回结果的 Flow
        fun <D : Operation.OperationData> enqueueOp(
            op: RunRequest<D>,
            runner: Runner,
        ): Flow<RunResult<D>> {

            // The flow is cold, so the request is enqueued once for each collection, not when
            // enqueueOp is called.
            return flow {
                try {
                    // 入队并等待被处理
                    val item = suspendCancellableCoroutine<PendingItem> { cont ->
                        val pending = newPendingItem(op, cont, runner)
                        // A caller cancelled while waiting is removed, so processQueue does not
                        // resume it later.
                        cont.invokeOnCancellation { items.remove(pending) }
                        items.put(pending)
                        // The loop is woken only when it is idle. While processing, the next
                        // processQueue call from a running flow picks this item up.
                        if (!processing) waiter?.let {
                            runCatching {
                                if (!it.isCompleted) it.resume(Unit)
                            }
                        }
                    }

                    val builder = RunResult.Builder(op)
                    if (item.state == State.Running) {
                        // The cast holds because the item was built from op and is resumed with
                        // itself.
                        runner.run(item.request as RunRequest<D>)
                            .collect {
                                // 不需要排队的结果直接发出
                                if (!category.needsQueue()) {
                                    // Categories that don't need queueing emit each result as it
                                    // arrives, with the merged requests attached.
                                    emit(addMergedRequests(it, item))
                                    processQueue()
                                } else {
                                    // 互斥
                                    mutex.withLock {
                                        // 队里有其它数据，先把结果缓存去排到最后再说
                                        if (items.isNotEmpty()) {
                                            // While other items wait, the real result is buffered
                                            // and the caller gets a QueuedStatus result instead.
                                            // For example, A yields r1 while B waits: A emits
                                            // Queued and r1 is buffered. The next result from this
                                            // queue that is emitted with items empty carries r1 in
                                            // queuedResults.
                                            resultQueue.add(it)
                                            builder.status(QueuedStatus())
                                            emit(addMergedRequests(builder.build(), item))
                                        } else {
                                            emit(addResults(addMergedRequests(it, item), item))
                                        }
                                    }
                                    // Releases any items that arrived while this result was
                                    // handled.
                                    processQueue()
                                }
                            }
                        // 运行结束后继续处理队列
                        processQueue()
                    } else {
                        // Non-running items emit one MergedStatus result and finish without
                        // calling the runner.
                        builder.status(MergedStatus())
                        emit(builder.build())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Both branches call processQueue, so a failed or cancelled caller does not
                    // leave queued items stranded.
                    when (e) {
                        is CancellationException -> {
                            // 确保队列在处理
                            withContext(NonCancellable) { processQueue() }
                            throw e
                        }
                        else -> {
                            processQueue()
                            throw e
                        }
                    }
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PendingQueue) return false

            // Equality and hashCode both depend only on category, so they stay consistent.
            if (category != other.category) return false

            return true
        }

        override fun hashCode(): Int {
            return category.hashCode()
        }

        override fun toString(): String {
            return "PendingQueue(category=$category)"
        }
    }

    enum class State {
        /**
         * An item is Default until processQueue marks it Running or Merged.
         */
        Default, Running, Merged
    }

    /**
     * co is resumed with this same item, so the caller sees the state that processQueue set.
     */
    data class PendingItem(
        val request: RunRequest<*>,
        val co: CancellableContinuation<PendingItem>,
        val runner: Runner,
        var state: State = State.Default,
        val mergedPendingItems: MutableList<PendingItem> = arrayListOf(),
    ) {
        /**
         * The running item's mergedPendingItems lists other items, so only request and
         * state are printed.
         */
        override fun toString(): String {
            return "$request, $state"
        }
    }
}
