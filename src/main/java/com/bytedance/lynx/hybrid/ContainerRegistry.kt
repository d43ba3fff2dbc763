/*
 * Keeps a process-wide index of kit views keyed by session id, split by kit type into primary
 * tables (lynx, web, sdui) and fallback tables (lynx, web). Each entry holds its view only through
 * a WeakReference, so being registered does not keep a view alive. Registration reads the kit type
 * from the view's schema param, and a view with no schema param or another kind is dropped without
 * error. Lookups try web, then lynx, then sdui; findContainer then tries the fallback tables.
 * removeContainer clears an id from all five tables.
 */
package com.bytedance.lynx.hybrid

import com.bytedance.lynx.hybrid.base.HybridKitType
import com.bytedance.lynx.hybrid.base.KitView
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

object ContainerRegistry {
    private val lynxContainers = ConcurrentHashMap<String, WeakReference<KitView>>()
    private val webContainers = ConcurrentHashMap<String, WeakReference<KitView>>()
    private val lynxFallbackContainers = ConcurrentHashMap<String, WeakReference<KitView>>()
    private val webFallbackContainers = ConcurrentHashMap<String, WeakReference<KitView>>()
    private val sduiContainers = ConcurrentHashMap<String, WeakReference<KitView>>()

    fun getLynxContainers(): Map<String, WeakReference<KitView>> {
        return lynxContainers
    }

    fun getWebContainers(): Map<String, WeakReference<KitView>> {
        return webContainers
    }

    fun getAllContainers(): Map<String, WeakReference<KitView>> {
        // `+` builds a new map rather than a live view. On a duplicate session id the fallback
        // entry wins, and web and sdui views are not included.
        return lynxContainers + lynxFallbackContainers
    }

    fun registerContainer(kitView: KitView?) {
        if (kitView == null) {
            return
        }
        val sessionID = kitView.getHybridContext().getSessionId()
        // A null schema param gives a null kit type, which lands in the else branch and registers
        // nothing.
        when (kitView.getHybridContext().getSchemaParam()?.getKitType()) {
            HybridKitType.LYNX -> {
                // A second registration with the same session id replaces the earlier view.
                lynxContainers[sessionID] = WeakReference(kitView)
                return
            }
            HybridKitType.WEB -> {
                webContainers[sessionID] = WeakReference(kitView)
                return
            }
            HybridKitType.SDUI -> {
                sduiContainers[sessionID] = WeakReference(kitView)
                return
            }
            else -> {
                return
            }
        }
    }

    fun getContainer(containerID: String): KitView? {
        return when {
            // The null check is on the reference, not the view. An entry whose view has been
            // collected still ends the search here and yields null, without trying the lynx or
            // sdui tables.
            webContainers[containerID] != null -> webContainers[containerID]?.get()
            lynxContainers[containerID] != null -> lynxContainers[containerID]?.get()
            else -> sduiContainers[containerID]?.get()
        }
    }

    fun findContainer(containerID: String): KitView? {
        return getContainer(containerID) ?: getFallbackContainer(containerID)
    }

    fun registerFallbackContainer(kitView: KitView?) {
        if (kitView == null) {
            return
        }
        val sessionID = kitView.getHybridContext().getSessionId()
        when (kitView.getHybridContext().getSchemaParam()?.getKitType()) {
            HybridKitType.LYNX -> {
                // Only lynx and web have fallback tables, so an sdui view passed here is ignored.
                lynxFallbackContainers[sessionID] = WeakReference(kitView)
                return
            }
            HybridKitType.WEB -> {
                webFallbackContainers[sessionID] = WeakReference(kitView)
                return
            }
            else -> {
                return
            }
        }
    }

    fun getFallbackContainer(containerID: String): KitView? {
        return when {
            // As in getContainer, a collected web fallback entry yields null rather than moving on
            // to the lynx fallback table.
            webFallbackContainers[containerID] != null -> webFallbackContainers[containerID]?.get()
            else -> lynxFallbackContainers[containerID]?.get()
        }
    }

    fun removeContainer(containerID: String) {
        lynxContainers.remove(containerID)
        webContainers.remove(containerID)
        lynxFallbackContainers.remove(containerID)
        webFallbackContainers.remove(containerID)
        sduiContainers.remove(containerID)
    }

}
