/*
 * Keeps a doubly linked chain of TrackNodes and lookup maps from id, scope and subscription, and
 * removes a node when its owner's lifecycle is destroyed. attachNodeAction returns a callback
 * that, on the main thread, adds a lifecycle observer; on ON_DESTROY that observer calls
 * removeNode. Under the lock, removeNode unlinks the node, detaches its scope from PlayerHost,
 * moves head back if needed and drops the node's entries from all four maps.
 */
package com.bytedance.track

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.provider.ComponentProvider
import com.bytedance.provider.PlayerHost
import com.bytedance.provider.ProviderHandle
import com.bytedance.provider.impl.EmptyScopes
import com.bytedance.provider.log
import com.bytedance.provider.runOnMainThread
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object TrackNodeManager {
    private val lock = ReentrantLock()

    /**
     * The most recently linked node; removal can roll it back to a predecessor, which may be
     * RootTrackNode.
     */
    private var head: TrackNode? = null

    private val nodesById = ConcurrentHashMap<Int, TrackNode>()

    private val listenersByNode = ConcurrentHashMap<TrackNode, CopyOnWriteArrayList<TrackSubscription<*>>>()

    private val subscriptions = ConcurrentHashMap<TrackSubscription<*>, ProviderHandle<*>>()

    private val nodesByScope = ConcurrentHashMap<ComponentProvider, TrackNode>()

    /**
     * Sentinel used when a node has no prev, so unlinking the first node needs no null branch; its
     * scope is EmptyScopes.
     */
    private object RootTrackNode : TrackNode(EmptyScopes)

    private fun removeNode(node: TrackNode, id: Int) {
        lock.withLock {
            // A node with no predecessor is treated as following RootTrackNode, so the root's next
            // is rewired to the node's successor.
            val prevNode = node.prev ?: RootTrackNode

            val nextNode = node.next

            prevNode.next = nextNode
            nextNode?.prev = prevNode

            PlayerHost.detach(node.scope)

            // If the removed node was head, head falls back to its predecessor, e.g. removing C
            // from A<->B<->C makes B the head.
            if (node == head) {
                head = prevNode
            }
            nodesById.remove(id)
            // Each subscription listed for this node is also dropped from the subscription map, so
            // no handle outlives its node.
            listenersByNode.remove(node)?.forEach {
                subscriptions.remove(it)
            }
            nodesByScope.remove(node.scope)

            log(tag = "vprovider_vscope") { "destroy tracknode: $id" }
        }
    }

    // Builds the action that removes a node once its owner's lifecycle is destroyed.
    internal fun attachNodeAction(owner: LifecycleOwner, id: Int): (TrackNode) -> Unit = { trackNode ->
        runOnMainThread {
            // The observer is added on the main thread because Lifecycle.addObserver requires it;
            // only ON_DESTROY acts, other events are ignored.
            owner.lifecycle.addObserver(
                object : LifecycleEventObserver {
                    override fun onStateChanged(
                        source: LifecycleOwner,
                        event: Lifecycle.Event
                    ) {
                        when (event) {
                            Lifecycle.Event.ON_DESTROY -> {
                                log(tag = "vprovider_vscope") {
                                    "attachBTM node is destroy: $source, $owner"
                                }
                                removeNode(trackNode, id)
                            }
                            else -> {
                            }
                        }
                    }
                }
            )
        }
    }

}
