/*
 * Base for topic list tabs: it uses the shared topic list layout, calls the subclass's setupList
 * once the view exists, and caches view lookups by id until the view is destroyed.
 */
package com.fenleza.business.home.topic.detail.fragment

import android.os.Bundle
import android.view.View
import com.fenleza.business.home.R
import com.bytedance.flow.butterfly.framework.base.page.BaseLazyFragment

abstract class AbsTopicListFragment : BaseLazyFragment(), TopicListAbility {

    abstract fun setupList()

    override fun getLayoutId(): Int = R.layout.topic_list_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
    }

    override fun findCachedView(resId: Int): View? {
        // On a miss it falls back to findViewById, and only non-null results are stored, so an
        // absent id is searched again each time.
        return viewCache[resId] ?: (view?.findViewById<View?>(resId)?.also {
            viewCache[resId] = it
        })
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here stops a recreated view from being handed views of the discarded hierarchy.
        clearViewCache()
    }
}
