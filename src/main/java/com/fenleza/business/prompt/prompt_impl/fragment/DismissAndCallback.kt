/*
 * Dismisses the fragment, then runs its finish callback if one is set.
 */
package com.fenleza.business.prompt.prompt_impl.fragment

class DismissAndCallback(private val fragment: AvatarCreationFragment): (() -> Unit) {

    override fun invoke() {
        fragment.dismiss()
        fragment.finishCallback?.invoke()
    }
}
