/*
 * Declares the hooks a listener can take on a SparkPopup: its fragment lifecycle from attach to
 * detach, its showing and hiding, its bottom sheet's state and slide, and the results,
 * configuration changes and back presses it receives. Each hook takes the popup as its first
 * argument, so one implementation can serve several popups and tell them apart.
 */
package com.bytedance.hybrid.spark.lifecycle

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.hybrid.spark.SparkContext
import com.bytedance.hybrid.spark.page.SparkPopup

/**
 * Hears a Spark popup's lifecycle and sheet events through PopupCallbackDispatcher. Every method
 * has a default body that does nothing, so an implementation overrides only what it needs;
 * onBackPressed and onContextAttached answer whether they handled the event (by default not).
 */
interface PopupCallback {
    fun onAttach(popup: SparkPopup) {}

    fun onCreate(popup: SparkPopup) {}

    /**
     * This returns nothing, so a callback here only hears that the popup's view is being made and
     * cannot supply that view.
     */
    fun onCreateView(popup: SparkPopup, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {}

    fun onViewCreated(popup: SparkPopup, view: View, savedInstanceState: Bundle?) {}

    fun onActivityCreated(popup: SparkPopup, outState: Bundle) {}

    fun onStart(popup: SparkPopup) {}

    fun onResume(popup: SparkPopup) {}

    fun onPause(popup: SparkPopup) {}

    fun onStop(popup: SparkPopup) {}

    fun onDestroyView(popup: SparkPopup) {}

    fun onDestroy(popup: SparkPopup) {}

    fun onDetach(popup: SparkPopup) {}

    fun onVisible(popup: SparkPopup) {}

    fun onInvisible(popup: SparkPopup) {}

    fun onUserLeaveHint(popup: SparkPopup) {}

    fun onDismiss(popup: SparkPopup) {}

    /**
     * newState is the sheet's state number, the kind SparkPopup keeps in popupState (expanded 3,
     * collapsed 4).
     */
    fun onStateChange(popup: SparkPopup, bottomSheet: View, newState: Int) {}

    fun onSlideOffset(popup: SparkPopup, bottomSheet: View, slideOffset: Float) {}

    fun onHiddenChanged(popup: SparkPopup, hidden: Boolean) {}

    fun onSaveInstanceState(popup: SparkPopup, outState: Bundle) {}

    fun onPrepare(popup: SparkPopup) {}

    fun onViewInflated(popup: SparkPopup, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {}

    fun onPostViewCreated(popup: SparkPopup, view: View, savedInstanceState: Bundle?) {}

    fun onConfigurationChanged(popup: SparkPopup, newConfig: Configuration) {}

    fun onActivityResult(popup: SparkPopup, requestCode: Int, resultCode: Int, data: Intent?) {}

    /**
     * As in Android's permission callback, grantResults holds one entry for each name in
     * permissions, in the same order.
     */
    fun onPermissionsResult(popup: SparkPopup, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {}

    fun onBackPressed(popup: SparkPopup): Boolean = false

    fun onContextAttached(popup: SparkPopup, sparkContext: SparkContext): Boolean = false
}
