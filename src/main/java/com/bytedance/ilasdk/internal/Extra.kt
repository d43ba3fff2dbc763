/*
 * Gson-mapped holder for one optional log_id string, null by default.
 */
package com.bytedance.ilasdk.internal

import com.google.gson.annotations.SerializedName

data class Extra(@SerializedName("log_id") private var log_id: String? = null)
