/*
 * Fragment base that inflates its layout and runs initViews when the view is created. It defers
 * loadData and onFirstVisible to the first onResume in which the fragment is not hidden. The
 * dataLoaded flag limits this to once per fragment instance, and it is reset only in onDestroy, so
 * recreating the view does not reload.
 */
package com.bytedance.flow.butterfly.framework.base.page

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes

abstract class BaseLazyFragment : BaseStatisticsFragment() {


    @LayoutRes
    protected abstract fun getLayoutId(): Int

    open fun initViews() {}

    open fun loadData(bundle: Bundle?) {

    }

    override fun findCachedView(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById<View>(id)
            if (cached != null) {
                viewCache[id] = cached
            }
        }
        return cached
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * false 表示从未加载
     * true 表示已经加载
     */
    private var dataLoaded: Boolean = false

    override fun onResume() {
        super.onResume()
        Log.d("BaseLazyFragment", "onResume: $this, $dataLoaded, $isHidden")
        // A fragment that is hidden at resume does not load. Showing it later does not call
        // onResume, so loading waits for a later resume while it is visible.
        if (!dataLoaded && !isHidden) {
            // Receives the fragment arguments, not the saved state. dataLoaded is set only after
            // both calls return, so an exception leaves it false.
            loadData(arguments)
            onFirstVisible()
            dataLoaded = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dataLoaded = false
    }

    /**
     * 首次可见时触发
     */
    open fun onFirstVisible() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
