package com.bytedance.provider

/**
 * Ends scopes whose host is gone.
 */
object PlayerHost {
    /** Clears and releases the scope of provider. */
    fun detach(provider: ComponentProvider) {
        val scope = provider.getScope()
        scope.onClear()
        scope.release()
    }
}
