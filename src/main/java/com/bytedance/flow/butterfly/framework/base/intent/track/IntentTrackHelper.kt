package com.bytedance.flow.butterfly.framework.base.intent.track

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import java.io.Serializable

/**
 * Keeps a page's tracking extras (page name, from page, ...) with its intent across a re-creation:
 * saveIntentState writes them into the saved state and handleIntent puts them back on the intent
 * where it lacks them.
 */
object IntentTrackHelper {

    private const val KEY_SAVED_TRACK_EXTRAS = "intent_track_extras"

    private val TRACK_KEYS = arrayOf(
        "page_name", "page_id", "from_page", "from_page_id", "page_type", "from_method",
        "arguments_from_page_extras"
    )

    fun handleIntent(activity: Activity, intent: Intent?, savedInstanceState: Bundle?) {
        val saved = savedInstanceState?.getBundle(KEY_SAVED_TRACK_EXTRAS) ?: return
        intent ?: return
        for (key in saved.keySet()) {
            if (!intent.hasExtra(key)) {
                when (val value = saved.get(key)) {
                    is String -> intent.putExtra(key, value)
                    is Serializable -> intent.putExtra(key, value)
                }
            }
        }
    }

    fun saveIntentState(activity: Activity, intent: Intent?, outState: Bundle) {
        val extras = intent?.extras ?: return
        val saved = Bundle()
        for (key in TRACK_KEYS) {
            when (val value = extras.get(key)) {
                is String -> saved.putString(key, value)
                is Serializable -> saved.putSerializable(key, value)
            }
        }
        if (!saved.isEmpty) {
            outState.putBundle(KEY_SAVED_TRACK_EXTRAS, saved)
        }
    }

    /** The helper holds nothing per page, so a destroyed page has nothing to release. */
    fun release(page: Any) {}

    fun untrackFragment(page: Any) = release(page)
}
