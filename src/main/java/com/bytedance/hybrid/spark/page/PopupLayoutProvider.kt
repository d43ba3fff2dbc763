/*
 * The root view is built on the first createView call and reused after that, even if a later call
 * passes another inflater or container. The three getters search that one root by id. Calling a
 * getter before createView throws, because the lateinit field is not yet initialized.
 */
package com.bytedance.hybrid.spark.page

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.hybrid.spark.R
import com.bytedance.hybrid.spark.lifecycle.ViewContainerProvider

/**
 * Inflates the root view once and looks up its containers.
 */
class PopupLayoutProvider : ViewContainerProvider {

    private lateinit var rootView: View

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        MethodCollector.i(41871)
        if (!::rootView.isInitialized) {
            // attachToRoot is false, so container only supplies layout params and the root is not
            // added to it.
            rootView = inflater.inflate(R.layout.spark_page_layout, container, false)
        }
        MethodCollector.o(41871)
        return rootView
    }

    override fun getHeaderContainer(): ViewGroup? {
        MethodCollector.i(41898)
        // The header and footer lookups may return null.
        val viewById = rootView.findViewById<ViewGroup?>(R.id.header_container)
        MethodCollector.o(41898)
        return viewById
    }

    override fun getContentContainer(): ViewGroup {
        MethodCollector.i(41951)
        // The content container is required: requireViewById throws if the id is absent.
        val viewById = rootView.requireViewById<ViewGroup>(R.id.content_container)
        MethodCollector.o(41951)
        return viewById
    }

    override fun getFooterContainer(): ViewGroup? {
        MethodCollector.i(41984)
        // The footer is whatever view carries the fragment_spark_view id.
        val owner = rootView.findViewById<ViewGroup?>(R.id.fragment_spark_view)
        MethodCollector.o(41984)
        return owner
    }

}
