/*
 * Callback interface that receives each published PowerPageData value.
 */
package com.bytedance.ies.powerlist.page

interface PageDataListener {
    fun onEvent(event: PowerPageData)
}
