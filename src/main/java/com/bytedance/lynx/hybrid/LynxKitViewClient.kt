/*
 * Adapts the engine's load callbacks to the hybrid kit. A successful load marks the hybrid context
 * ready and then tells the kit view. First screen, page updates and errors go only to the kit
 * listener, and are dropped while none is set.
 */
package com.bytedance.lynx.hybrid

import com.bytedance.lynx.hybrid.base.KitView
import com.bytedance.lynx.hybrid.base.KitViewListener
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.service.api.HybridService
import com.zenlafen.tasm.LynxError
import com.zenlafen.tasm.LynxViewClient

/** Passes what the Lynx engine tells of a page's load on to its kit view and the kit's listener. */
class LynxKitViewClient(
    private val kitView: KitView,
    private val kitParams: LynxKitInitParams?,
    private val sessionLevelService: HybridService?
) : LynxViewClient() {
    private var kitListener: KitViewListener? = null
    private var hybridContext: HybridParam? = null

    fun setKitListener(listener: KitViewListener?) {
        kitListener = listener
    }

    fun setHybridContext(context: HybridParam) {
        hybridContext = context
    }

    override fun onLoadSuccess() {
        // The context is marked ready first, so KitView.isReady already answers true when
        // kitView.onLoadSuccess runs. With no context set, only the view is told.
        hybridContext?.setReady(true)
        kitView.onLoadSuccess()
    }

    override fun onFirstScreen() {
        kitListener?.onFirstScreen()
    }

    override fun onPageUpdate() {
        kitListener?.onPageUpdate()
    }

    override fun onReceivedError(error: LynxError) {
        // The url passed is the view's schema, or an empty string when it has none. The reason
        // joins c()'s value and the error message with a colon and a space.
        kitListener?.onLoadFailedWithReason(kitView, kitView.getSchema().orEmpty(), "${error.c()}: ${error.getMsg()}")
    }
}
