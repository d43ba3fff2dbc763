/*
 * A ViewModel that holds a synchronized list of image path strings and a synchronized list of
 * change listeners, plus the listener interface that receives an ImageChangeEvent.
 */
package com.fenleza.business.creation.album.impl.model

import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference
import java.util.Collections

class MultiImgViewModel : ViewModel() {
    private val imagePaths = Collections.synchronizedList(mutableListOf<String>())
    /**
     * Weak references let a listener be garbage collected without first being removed from this
     * list.
     */
    private val listeners = Collections.synchronizedList(mutableListOf<WeakReference<ImageChangeListener>>())

    companion object

    interface ImageChangeListener {
        fun onItemChanged(item: ImageChangeEvent)
    }
}
