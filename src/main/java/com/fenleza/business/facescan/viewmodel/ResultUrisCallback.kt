/*
 * Appends each received uri to target, then passes uris and the grown target to the model's
 * onImagesChanged.
 */
package com.fenleza.business.facescan.viewmodel

import android.net.Uri
import com.bytedance.flow.butterfly.extensions.addSafe

internal class ResultUrisCallback(
    val target: MutableList<Uri>,
    val model: FaceScanViewModel,
    val uris: List<Uri>
) : Function1<List<Uri>, Unit> {

    override fun invoke(it: List<Uri>) {
        it.forEach {
            target.addSafe(it)
        }
        model.onImagesChanged(uris, target)
    }

}
