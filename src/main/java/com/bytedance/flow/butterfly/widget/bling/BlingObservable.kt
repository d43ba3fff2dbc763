/*
 * Contract for adding and removing BlingListener instances on a source.
 */
package com.bytedance.flow.butterfly.widget.bling

interface BlingObservable {

    fun addListener(listener: BlingListener)

    fun removeListener(listener: BlingListener)

}
