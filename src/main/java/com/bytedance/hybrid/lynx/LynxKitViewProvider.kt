/*
 * Builds a LiteLynxKitView for a page, and refuses when the context's schema params are not Lynx
 * ones or LynxKitManager has not initialized. Creation is bracketed by KitReporter's start and end
 * records and timed by a KitTracker.
 */
package com.bytedance.hybrid.lynx

import android.content.Context
import com.bytedance.hybrid.core.KitProvider
import com.bytedance.hybrid.core.KitReporter
import com.bytedance.lynx.hybrid.LynxKitInitParams
import com.bytedance.lynx.hybrid.base.HybridKitType
import com.bytedance.lynx.hybrid.base.KitLifecycle
import com.bytedance.lynx.hybrid.base.KitTracker
import com.bytedance.lynx.hybrid.base.KitView
import com.bytedance.lynx.hybrid.base.KitViewListener
import com.bytedance.lynx.hybrid.lite.LiteLynxKitView
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.param.HybridSchemaParam
import com.bytedance.lynx.hybrid.utils.HybridLogger2
import com.bytedance.lynx.hybrid.utils.LogLevel
import com.zenlafen.tasm.o

/** Makes the Lynx kit view of a page whose params are Lynx ones, once the Lynx kit is ready. */
class LynxKitViewProvider : KitProvider<LiteLynxKitView> {
    override fun getKitType(): HybridKitType = HybridKitType.LYNX

    override fun createView(
        schema: HybridSchemaParam,
        hybridContext: HybridParam,
        context: Context,
        containerLifeCycle: KitLifecycle?
    ): KitView? {
        val params = hybridContext.getSchemaParam() as? LynxKitInitParams
        // Either gap returns null before any timing is recorded, so the caller gets no view and no
        // performance entries.
        if (params == null || !LynxKitManager.isInitialized()) {
            HybridLogger2.log("lynx kit not inited or no lynx params", LogLevel.E, "LynxKitViewProvider")
            return null
        }
        val startTime = System.currentTimeMillis()
        KitReporter.recordStart(hybridContext, schema, startTime)
        // Started before and stopped right after the constructor, so the tracker spans only view
        // creation; it is attached to the view afterwards.
        val tracker = KitTracker(hybridContext, containerLifeCycle).apply { start() }
        // The lifecycle is passed as a listener only when it implements KitViewListener, and null
        // is passed otherwise.
        val view = LiteLynxKitView(context, hybridContext, o(), params, containerLifeCycle as? KitViewListener)
        tracker.stop()
        tracker.attach(view)
        KitReporter.recordEnd(view, params, hybridContext, 0, startTime, schema)
        return view
    }
}
