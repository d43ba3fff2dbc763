/*
 * Delivers a URI to the callback and then, only when shouldDismiss is set, closes the dialog
 * fragment with state loss allowed.
 */
package com.fenleza.business.creation.album.impl.util

import androidx.fragment.app.DialogFragment

class UriDismissHandler(
    private val callback: (String) -> Unit,
    private val shouldDismiss: Boolean,
    private val fragment: DialogFragment
) : Function1<String, Unit> {

    override fun invoke(uri: String) {
        callback.invoke(uri)
        if (shouldDismiss) {
            fragment.dismissAllowingStateLoss()
        }
    }
}
