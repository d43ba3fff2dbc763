/*
 * Callback that sets the fragment's clearOnDismiss flag to false.
 */
package com.fenleza.business.prompt.prompt_impl.fragment

class ResetLoadingState(private val fragment: AvatarCreationFragment): (() -> Unit) {
    override fun invoke() {
        fragment.clearOnDismiss = false
    }
}
