/*
 * Lists the creation contexts a caller passes when showing the invite-friend dialog.
 */
package com.fenleza.business.prompt.widget

enum class InviteFriendDialogScene {
    ORIGINAL_OR_EDIT_CREATE,
    SAME_CREATE,
}
