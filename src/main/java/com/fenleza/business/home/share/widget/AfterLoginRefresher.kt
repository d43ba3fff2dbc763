/*
 * Wraps a ShareUserCardView as a (Boolean) -> Unit callback that applies that follow state, then
 * reloads the avatar and rebinds clicks.
 */
package com.fenleza.business.home.share.widget

internal class AfterLoginRefresher(
    private val view: ShareUserCardView
) : (Boolean) -> Unit {
    override fun invoke(isLoggedIn: Boolean) {
        onLoginStateChanged(isLoggedIn)
    }

    private fun onLoginStateChanged(isLoggedIn: Boolean) {
        view.applyFollowState(isLoggedIn)
        view.refreshAvatar()
        view.bindClickListeners()
    }
}
