/*
 * Parses a workflow JSON into linked nodes and runs them one at a time, reporting progress and
 * errors to registered listeners. removeNode stores the JSON and clears the prepared flag. The
 * next startWorkflow then deserializes it, creates nodes through NodeImplFactory, and attaches
 * each output to the input links that name it. For each pending node, the nodes feeding its inputs
 * are resolved first, so upstream nodes are evaluated before their consumers. The workflow state
 * moves between RUNNING, PAUSED, FAILED, COMPLETED and RESTART, and restartWorkflow cancels the
 * current job and launches a fresh run.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import com.bytedance.flow.butterfly.digitavatar.pipeline.monitor.PicassoE2eListener
import com.bytedance.flow.butterfly.digitavatar.errors.WorkflowException
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.BitmapCache
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageCacheManager
import com.bytedance.flow.butterfly.digitavatar.nodes.websocket.PicassoWorkflowData
import com.bytedance.flow.butterfly.gson.GsonFactory
import com.ss.android.agilelogger.ALog
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class WorkflowExecutionManager : NodeManager {


    private val listeners = mutableListOf<WorkflowListener>()

    /**
     * Written inside the launched coroutine and by restartWorkflow on the caller's thread. The
     * RESTART/COMPLETED handoff is guarded by synchronizing on this manager.
     */
    @Volatile
    var state = WorkflowState.INITIAL
        private set

    private var pausedNode: BaseNodeImpl? = null
    private var job: Job? = null

    private val nodesById = mutableMapOf<String, BaseNodeImpl>()

    private val linkersById = mutableMapOf<String, NodeLink>()

    /**
     * Nodes still to run, in execution order. The list is kept across a pause, so a later start
     * continues from the same list instead of rebuilding it.
     */
    private val pendingNodes = mutableListOf<BaseNodeImpl>()

    /**
     * Set only after nodes and links are built from workflowJson, and cleared by removeNode so the
     * next start parses again.
     */
    private val prepared = AtomicBoolean(false)

    /**
     * With a SupervisorJob, a failed run does not cancel the scope, so later starts can still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private var workflowJson: String? = null

    private val nodeCache = BitmapCache()

    private val nodeExecutor = PicassoE2eListener(this)

    override fun getNodes(): Collection<BaseNodeImpl> = nodesById.values

    private val context = WorkflowContext()

    /**
     * Start coroutines run on this one thread, so node evaluation from separate runs never
     * executes in parallel.
     */
    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    enum class WorkflowState {
        INITIAL,
        RUNNING,
        PAUSED,
        FAILED,
        COMPLETED,
        RESTART
    }

    /**
     * Entries are keyed by class, and createNodes hands this same context to the factory for every
     * node.
     */
    init {
        context.put(WorkflowExecutionManager::class.java, this)
        context.put(ImageCacheManager::class.java, ImageCacheManager())
        context.put(BitmapCache::class.java, nodeCache)
        context.put(CommonParams::class.java, CommonParams())
    }

    override fun addListener(listener: WorkflowListener) {
        listeners.add(listener)
    }

    /**
     * Only stores the JSON; parsing waits for the next start. Built nodes stay in nodesById, and
     * putAll during the next preparation replaces entries with matching ids.
     */
    override fun removeNode(json: String) {
        workflowJson = json
        prepared.set(false)
    }

    fun registerCreatorInterceptor(type: String, factory: NodeFactory) {
        NodeImplFactory.registerCreatorInterceptor(type, factory)
    }

    fun putContext(key: String, value: Any) {
        context.setContextValue(key, value)
    }

    /**
     * Parses in two steps: the outer JSON into RealData, then its workflowStruct string into
     * ComfyWorkflow. Any exception, including code 2 from linkNodes, is rethrown as
     * WorkflowException code 1. It then surfaces from await in the start coroutine.
     */
    private fun prepareWorkflowAsync(workflowJson: String): Deferred<Boolean> {
        return scope.async {
            this@WorkflowExecutionManager.workflowJson = workflowJson
            try {
                val realData =
                    GsonFactory.GSON.fromJson(workflowJson, PicassoWorkflowData.RealData::class.java)
                val workflowStruct = realData.workflowStruct
                val workflow = GsonFactory.GSON.fromJson(workflowStruct, ComfyWorkflow::class.java)

                listeners.forEach { it.onResult(workflowJson, realData, workflow) }
                // Create nodes from ComfyNode structs
                val createdNodes = createNodes(workflow)
                nodesById.putAll(createdNodes)
                val createdLinkers = linkNodes(nodesById)
                linkersById.putAll(createdLinkers)
                // Set last, so a failure leaves it false and the next start retries parsing.
                prepared.set(true)
                return@async true
            } catch (e: Exception) {
                throw WorkflowException(
                    1,
                    "Deserialized Picasso Data failed", e
                )
            }
        }
    }

    /**
     * Inputs and outputs are prepared right after creation, before linkNodes reads them.
     * associateBy keeps the last node when ids repeat.
     */
    private fun createNodes(workflow: ComfyWorkflow): Map<String, BaseNodeImpl> {
        return workflow.nodes.orEmpty()
            .map { NodeImplFactory.createBaseNodeImpl(it, context).apply { prepareInputAndOutput() } }
            .associateBy { it.id }
    }

    /**
     * Indexes every NodeLink found on any input by linkId. Each output's link ids are then
     * resolved to those objects; each link gets the output as a back-reference, and the list
     * becomes the output's connections. Example: an output listing links 5 and 7, where only 5
     * appears on some input, throws code 2. Outputs with null links are skipped.
     */
    private fun linkNodes(nodes: Map<String, BaseNodeImpl>): Map<String, NodeLink> {
        val linkers = nodes
            .flatMap { (_, node) -> node.getInputList().orEmpty() }
            .mapNotNull { it.link as? NodeLink }
            .associateBy { it.linkId }

        nodes.values.forEach { node ->
            node.getOutputList().orEmpty().forEach { output ->
                val links = output.links ?: return@forEach
                val linkers = links.map { linkId ->
                    linkers[linkId]?.apply { this.output = output } ?: run {
                        throw WorkflowException(
                            2,
                            "Output cannot be linked to linker. Output: $output, Linker ID: $linkId"
                        )
                    }
                }
                output.connections = linkers
            }

        }
        return linkers
    }

    fun getContext(): WorkflowContext = context

    /**
     * Installed on the start coroutine, so uncaught failures, including preparation errors, reach
     * every listener's onError.
     */
    private inner class ListenerExceptionHandler : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            listeners.forEach { it.onError(exception) }
        }

    }

    fun getWorkflowJson(): String? {
        return workflowJson
    }

    fun start() {
        startWorkflow()
    }


    fun startWorkflow() {
        val exceptionHandler = ListenerExceptionHandler()
        job = scope.launch(exceptionHandler + dispatcher) {
            // Returns quietly only when no JSON has been stored.
            if (!waitPrepareFinish()) {
                return@launch
            }

            // RUNNING, FAILED and COMPLETED runs are not re-entered by a plain start.
            if (state != WorkflowState.INITIAL && state != WorkflowState.PAUSED && state != WorkflowState.RESTART) {
                return@launch
            }

            // Fresh runs reset every node to INITIAL. PAUSED keeps the existing pending list and
            // node states.
            if (state == WorkflowState.INITIAL || state == WorkflowState.RESTART) {
                pendingNodes.clear()
                nodesById.mapTo(pendingNodes) { (_, node) ->
                    node.apply { state = BaseNodeImpl.NodeState.INITIAL }
                }
                pendingNodes.apply {
                    // The sort is stable, so non-preview nodes keep map order.
                    if (size > 1) this.sortWith(
                        PreviewImageFirstComparator()
                    )
                }
            }

            state = WorkflowState.RUNNING

            // isActive lets restartWorkflow's cancel stop the loop between nodes; an evaluation in
            // progress is not interrupted.
            while (isActive && pendingNodes.isNotEmpty()) {

                val firstNode = pendingNodes.first()
                // This may evaluate upstream nodes listed later. When reached, they return
                // COMPLETED without evaluating again and are simply removed.
                val result = resolveState(firstNode)

                // Checked after every node so a restart request ends this run before its result is
                // applied.
                if (state == WorkflowState.RESTART) {
                    break
                }

                when (result) {
                    BaseNodeImpl.NodeState.COMPLETED -> {
                        pendingNodes.remove(firstNode)
                        if (pendingNodes.isEmpty()) {
                            // Shares the lock with restartWorkflow, so a RESTART set just now is
                            // not overwritten with COMPLETED.
                            synchronized(this@WorkflowExecutionManager) {
                                if (state != WorkflowState.RESTART) state = WorkflowState.COMPLETED
                            }
                            listeners.forEach { it.onReset() }
                        }
                    }
                    BaseNodeImpl.NodeState.FAILED -> {
                        state = WorkflowState.FAILED
                        break
                    }
                    BaseNodeImpl.NodeState.PAUSED -> {
                        state = WorkflowState.PAUSED
                        pausedNode = firstNode
                        break
                    }
                    else -> {
                        ALog.e(
                            TAG,
                            "startWorkflow NodeExecutionResult == UNKNOWN, nodeType = ${firstNode.type}"
                        )
                    }
                }
            }

            // The new run sees RESTART and rebuilds the pending list from scratch.
            if (state == WorkflowState.RESTART) {
                startWorkflow()
            }
        }
    }

    fun restartWorkflow() {
        // Cancelling and setting RESTART happen together under the lock that the completion step
        // also takes.
        synchronized(this) {
            job?.cancel()
            state = WorkflowState.RESTART
        }
        startWorkflow()
    }


    /**
     * Returns false only when no JSON is stored; a parse failure throws from await instead.
     */
    private suspend fun waitPrepareFinish(): Boolean {
        return if (prepared.get()) {
            true
        } else {
            val workflowJson = this.workflowJson
            if (workflowJson != null) {
                prepareWorkflowAsync(workflowJson).await()
            } else {
                false
            }
        }
    }

    /**
     * When preEvaluate leaves the node PAUSED or FAILED, evaluate is skipped, but listeners still
     * receive the state.
     */
    private fun evaluateNode(node: BaseNodeImpl): BaseNodeImpl.NodeState {
        listeners.forEach { it.onNodeAdded(node) }
        node.preEvaluate()
        val preparedState = node.state
        if (preparedState == BaseNodeImpl.NodeState.PAUSED || preparedState == BaseNodeImpl.NodeState.FAILED) {
            listeners.forEach { it.onNodeStateChanged(node, node.state) }
            return preparedState
        }
        ALog.d(TAG, "${node.type} evaluate")
        node.evaluate()
        listeners.forEach { it.onNodeStateChanged(node, node.state) }
        return node.state
    }

    /**
     * Resolves depth-first. Example: C reads from B, B reads from A, all INITIAL; resolveState(C)
     * evaluates A, then B, then C. A node feeding two inputs is evaluated once, because its
     * COMPLETED state returns early. The first PAUSED or FAILED upstream result is returned
     * without evaluating this node.
     */
    private fun resolveState(node: BaseNodeImpl): BaseNodeImpl.NodeState {

        if (node.state == BaseNodeImpl.NodeState.COMPLETED || node.state == BaseNodeImpl.NodeState.FAILED || node.state == BaseNodeImpl.NodeState.PAUSED) {
            return node.state
        }

        node.getInputList()?.forEach {
            val inputNode = it.link?.output?.owner
            if (inputNode != null) {
                val innerNode = resolveState(inputNode)
                if (innerNode == BaseNodeImpl.NodeState.PAUSED
                    || innerNode == BaseNodeImpl.NodeState.FAILED
                ) {
                    return innerNode
                }

            }
        } ?: return evaluateNode(node)

        return evaluateNode(node)
    }

    // Orders preview image nodes ahead of all other nodes
    private class PreviewImageFirstComparator : Comparator<BaseNodeImpl> {
        override fun compare(o1: BaseNodeImpl, o2: BaseNodeImpl): Int {
            // false sorts before true, so preview nodes go first.
            return compareValues(o1.type != "BFNodePreviewImage", o2.type != "BFNodePreviewImage")
        }
    }

    companion object {
        const val TAG = "WorkflowExecutionManager"
    }
}
