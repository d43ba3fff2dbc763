/*
 * A ContentProvider whose only effect is to pass its context to AppContextHolder.initialize when
 * the system creates it. Insert, query, update, delete and getType do no data work and return null
 * or 0.
 */
package com.bytedance.ies.powerpermissions

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.ies.powerpermissions.app.AppContextHolder

/**
 * Hands the context to the library when the provider is created; all data operations are no-ops.
 */
class PermissionsProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        MethodCollector.i(28127)
        // If context is null, initialize is not called, but true is still returned to report a
        // successful start.
        context?.let { AppContextHolder.initialize(it) }
        MethodCollector.o(28127)
        return true
    }

    /**
     * No row is stored, and null means no new Uri.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        MethodCollector.i(28207)
        MethodCollector.o(28207)
        return null
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        MethodCollector.i(28305)
        MethodCollector.o(28305)
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        MethodCollector.i(28402)
        MethodCollector.o(28402)
        // Reports zero rows changed, as delete does.
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        MethodCollector.i(28499)
        MethodCollector.o(28499)
        return 0
    }

    override fun getType(uri: Uri): String? {
        MethodCollector.i(28505)
        MethodCollector.o(28505)
        // No MIME type is reported for any Uri.
        return null
    }
}
