/*
 * An adapter that shows one zoomable transition photo per URL in imageUrls, loading each through a
 * Fresco controller when it is bound. All items share one view type, so any recycled holder can
 * show any position.
 */
package com.bytedance.photodraweeview.simpletools

import android.view.ViewGroup
import com.bytedance.photodraweeview.transition.TransitionPagerAdapter
import com.bytedance.photodraweeview.transition.TransitionPhotoDraweeView
import com.bytedance.photodraweeview.transition.TransitionViewHolder
import com.facebook.drawee.backends.pipeline.Fresco

class SimplePhotoTransitionPagerAdapter : TransitionPagerAdapter<SimplePhotoTransitionPagerAdapter.PhotoVH>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PhotoVH {
        return PhotoVH(TransitionPhotoDraweeView(parent.context))
    }

    override fun getItemCount(): Int {
        return imageUrls?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return 1
    }

    var imageUrls: List<String>? = null
    override fun onBindViewHolder(
        holder: PhotoVH,
        position: Int
    ) {
        holder.photoView
            .controller = Fresco.newDraweeControllerBuilder()
            .setUri(imageUrls?.get(position))
            .build()
    }

    /**
     * Passes null for the duration, so the wrapping layout keeps its own default. The init sets
     * maxScaleFactor to 4 once per holder, so it holds across every later bind.
     */
    inner class PhotoVH(val photoView: TransitionPhotoDraweeView) : TransitionViewHolder(photoView, null) {
        init {
            photoView.maxScaleFactor = 4f
        }
    }

    companion object
}
