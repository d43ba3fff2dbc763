/*
 * Callback that passes a chosen string to the fragment's applyThemeWordText.
 */
package com.fenleza.business.prompt.prompt_impl.fragment

class OptimizeItemClickRef(private val receiver: AvatarCreationFragment) : (String) -> Unit {
    override fun invoke(p0: String) {
        receiver.applyThemeWordText(p0)
    }

}
