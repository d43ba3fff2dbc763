/*
 * Receives a forwarded activity result: request code, result code and optional intent.
 */
package com.fenleza.middleware.account.fragment

import android.content.Intent

interface ActivityResultListener {
    fun onResult(requestCode: Int, resultCode: Int, intent: Intent?)
}
